/*
 * Four String fields under RecordBaseB, distinct from its siblings only by type.
 */
package app.data;

public class QuadTextRecordD extends RecordBaseB {
	public String name;
	public String title;
	public String url;
	
	public String note;
	
}
