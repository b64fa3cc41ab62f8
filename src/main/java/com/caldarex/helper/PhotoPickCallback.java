package com.caldarex.helper;

import com.jph.takephoto.app.TakePhoto;

/**
 * Receives the outcome of a PhotoPickDialog: the picked photo from TakePhoto, or takeCancel() when
 * the dialog is closed without a choice.
 */
public interface PhotoPickCallback extends TakePhoto.TakeResultListener
{
}
