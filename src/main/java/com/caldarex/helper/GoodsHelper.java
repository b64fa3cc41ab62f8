package com.caldarex.helper;

/**
 * Per-row goods helper created by OrderGoodsAdapter; the adapter calls no member of it.
 */
public class GoodsHelper {
}
