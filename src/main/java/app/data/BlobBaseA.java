/*
 * Abstract, empty Serializable base extended by BlobRecordA, BlobRecordB, BlobRecordF and
 * BlobRecordG.
 */
package app.data;

import java.io.Serializable;

public abstract class BlobBaseA implements Serializable {
	
}
