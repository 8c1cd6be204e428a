/*
 * Six String fields, name through code, serializable through RecordBaseB.
 */
package app.data;

public class SixTextRecord extends RecordBaseB {
	public String name;
	public String title;
	public String url;
	public String note;
	public String label;
	
	public String code;
	
}
