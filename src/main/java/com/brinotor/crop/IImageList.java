/*
 * Contract for an indexed set of IImage objects: lookup by position, Uri or instance, removal,
 * counts, a bucket id map, and close.
 */
package com.brinotor.crop;

import android.net.Uri;

import java.util.HashMap;

public interface IImageList {
	public void close();

	public IImage getImageAt(int index);

	public IImage getImageForUri(Uri uri);

	public boolean removeImageAt(int i);

	public boolean removeImage(IImage image);

	public int getImageIndex(IImage image);

	public int getCount();

	public boolean isEmpty();

	public HashMap<String, String> getBucketIds();
}
