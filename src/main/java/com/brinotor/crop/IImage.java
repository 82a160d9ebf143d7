package com.brinotor.crop;

/**
 * An image of an IImageList.
 */
public interface IImage {
}
