/*
 * Three Strings, name, title and url, serializable through RecordBaseB.
 */
package app.data;

public class TripleTextRecord extends RecordBaseB {
	public String name;
	public String title;
	
	public String url;
	
}
