// Stand-in for the TakePhoto library's TResult: the result of a pick, holding the image.
package com.jph.takephoto.model;

public class TResult {
	private final TImage image;

	private TResult(TImage image) {
		this.image = image;
	}

	public static TResult of(TImage image) {
		return new TResult(image);
	}

	public TImage getImage() {
		return image;
	}
}
