/*
 * Four String fields under RecordBaseB, each null until assigned.
 */
package app.data;

public class QuadTextRecord extends RecordBaseB {
	
	public String name;
	public String title;
	public String url;
	
	public String note;
	
}
