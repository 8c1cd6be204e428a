/*
 * Five String fields under RecordBaseB, each null until assigned and serialized with it.
 */
package app.data;

public class FiveTextRecord extends RecordBaseB {
	public String name;
	public String title;
	public String url;
	public String note;
	public String label;
	
}
