package com.ixrenor.caldarex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * Cart item that can be passed between Android components; only goodsId and the quantity are
 * written to the parcel.
 */
public class ShoppingCar_entity implements Parcelable
{

	public int goodsId;
	/**
	 * Quantity defaults to 1, so a new item already counts one unit.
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

	private boolean checkBox_shoppcar = true;

	public ShoppingCar_entity()
	{
	}

//	移除 map 中下标为 i 的元素，其后的元素依次前移
	public Map<Integer, Boolean> alterMap(Map<Integer, Boolean> map, int i)
	{
		// An index past the end leaves the map unchanged, and the same map object is returned.
		if (i <= map.size())
		{
			// Removing at size() takes out the last key, size()-1, rather than a key equal to i.
			if (i == map.size())
			{

				map.remove(map.size() -1);
			} else
			{

				// Each key takes the next key's value; the loop reads the size again on every
				// pass, and the top key is dropped after the shift.
				for (int j = i; j < map.size(); j++)
				{

					map.put(j,map.get(j+1));
				}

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
		return 0;
	}

	/**
	 * Only these two ints are written; every other field, the selection flag included, is lost in
	 * a parcel round trip, and nothing here reads them back.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeInt(goodsId);
		parcel.writeInt(text_goodsNum_item);
	}
}
