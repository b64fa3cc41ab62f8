/*
 * Carries one cart item across Android components through Parcelable: writeToParcel flattens the
 * fields into a Parcel and CREATOR builds a fresh instance from it, reading in the same sequence.
 * Most fields are public and accessed directly, while the count, enabled text, stock-less text and
 * selection flag sit behind accessors. alterMap is a separate helper that compacts an
 * Integer-keyed Boolean map after one position is removed.
 */
package com.ixrenor.caldarex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * Cart item that can be passed between Android components; all fields are written to the parcel.
 */
public class ShoppingCar_entity implements Parcelable
{

	public int goodsId;
	/**
	 * A new item starts with a count of 1; a copy rebuilt from a parcel takes whatever count was
	 * written.
	 */
	private int text_goodsNum_item = 1;
	public String image_goodspic_item;
	public String text_goodsname_item;
	public double text_goodsprice_item;
	public String text_discountDesc;
	public String unit;
	public double text_goodsdiscountPrice_item;
	public int inventory;
	private String text_enabled;
	private String text_show_stock_less;

	/**
	 * Starts true, so a new item is selected until cleared.
	 */
	private boolean checkBox_shoppcar = true;

	public ShoppingCar_entity()
	{
	}

//	移除 map 中下标为 i 的元素，其后的元素依次前移
	public Map<Integer, Boolean> alterMap(Map<Integer, Boolean> map, int i)
	{
		// Keys are expected to run 0 to size - 1; an i above size leaves the map untouched, and
		// the same map instance is changed in place and returned.
		if (i <= map.size())
		{
			if (i == map.size())
			{

				// When i equals size, this drops key size - 1, the last entry.
				map.remove(map.size() -1);
			} else
			{

				// Shifts each later value down one key; with keys 0..3 and i = 1 it puts v2 at 1,
				// v3 at 2, then null at 3 because key 4 is absent, so size stays 4 during the
				// loop.
				for (int j = i; j < map.size(); j++)
				{

					map.put(j,map.get(j+1));
				}

				// Removing key size - 1 drops that trailing null, leaving keys 0..2 holding v0,
				// v2, v3 in the example.
				map.remove(map.size() - 1);

			}

		}

		return map;
	}

	public String getText_discountDesc()
	{
		return text_discountDesc;
	}

	public String getText_enabled()
	{
		return text_enabled;
	}

	public int getText_goodsNum_item()
	{
		return text_goodsNum_item;
	}

	public String getText_show_stock_less()
	{
		return text_show_stock_less;
	}

	public boolean isCheckBox_shoppcar()
	{
		return checkBox_shoppcar;
	}

	public void setCheckBox_shoppcar(boolean checkBox_shoppcar)
	{
		this.checkBox_shoppcar = checkBox_shoppcar;
	}

	public void setText_discountDesc(String text_discountDesc)
	{
		this.text_discountDesc = text_discountDesc;
	}

	public void setText_enabled(String text_enabled)
	{
		this.text_enabled = text_enabled;
	}

	public void setText_goodsNum_item(int text_goodsNum_item)
	{
		this.text_goodsNum_item = text_goodsNum_item;
	}

	public void setText_show_stock_less(String text_show_stock_less)
	{
		this.text_show_stock_less = text_show_stock_less;
	}

	@Override
	public int describeContents()
	{
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Every field, the selection flag included, is written; CREATOR reads them back in the same order.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeInt(goodsId);
		parcel.writeInt(text_goodsNum_item);
		parcel.writeString(image_goodspic_item);
		parcel.writeString(text_goodsname_item);
		parcel.writeDouble(text_goodsprice_item);
		parcel.writeString(text_discountDesc);
		parcel.writeString(unit);
		parcel.writeDouble(text_goodsdiscountPrice_item);
		parcel.writeInt(inventory);
		parcel.writeString(text_enabled);
		parcel.writeString(text_show_stock_less);
		// The flag travels as one byte, 1 for true and 0 for false.
		parcel.writeByte((byte) (checkBox_shoppcar ? 1 : 0));
	}

	public static final Parcelable.Creator<ShoppingCar_entity> CREATOR = new Parcelable.Creator<ShoppingCar_entity>()
	{
		@Override
		public ShoppingCar_entity createFromParcel(Parcel in)
		{
			// The constructor's defaults, a count of 1 and selected, are overwritten by the values
			// read below.
			ShoppingCar_entity e = new ShoppingCar_entity();
			e.goodsId = in.readInt();
			e.text_goodsNum_item = in.readInt();
			e.image_goodspic_item = in.readString();
			e.text_goodsname_item = in.readString();
			e.text_goodsprice_item = in.readDouble();
			e.text_discountDesc = in.readString();
			e.unit = in.readString();
			e.text_goodsdiscountPrice_item = in.readDouble();
			e.inventory = in.readInt();
			e.text_enabled = in.readString();
			e.text_show_stock_less = in.readString();
			// Any non-zero byte reads back as true.
			e.checkBox_shoppcar = in.readByte() != 0;
			return e;
		}

		@Override
		public ShoppingCar_entity[] newArray(int size)
		{
			// Returns an array of the requested length with every slot null, for the platform to
			// fill.
			return new ShoppingCar_entity[size];
		}
	};
}
