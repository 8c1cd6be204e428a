/*
 * Boxed Long stamp under RecordBaseA; null is possible, unlike a primitive long.
 */
package app.data;

public class LongRecord extends RecordBaseA {
	public Long stamp;
	
}
