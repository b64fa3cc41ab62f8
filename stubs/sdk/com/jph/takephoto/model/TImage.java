// Stand-in for the TakePhoto library's TImage: a picked image's path. The stand-in does not
// compress, so the compressed path is the picked image's own path.
package com.jph.takephoto.model;

public class TImage {
	private final String path;

	private TImage(String path) {
		this.path = path;
	}

	public static TImage of(String path) {
		return new TImage(path);
	}

	public String getCompressPath() {
		return path;
	}
}
