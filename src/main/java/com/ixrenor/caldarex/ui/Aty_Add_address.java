/*
 * Address entry form. onCreate loads the defaultStore and userInfo preferences. initViews then
 * binds the store name, the name, mobile and detail fields, the default checkbox and three
 * cascading spinners filled from the area XML resource. The click, selection and back listeners,
 * AddressHandler and DelayRunnable are all constructed with this activity as their argument.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.model.area.City;
import com.ixrenor.caldarex.model.area.District;
import com.ixrenor.caldarex.model.area.Province;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Aty_Add_address extends BaseActivity{
	private Spinner provinceSpinner;
	Spinner citySpinner,districtSpinner;
	ArrayAdapter	 cityAdapter,districtAdapter;
	private	ArrayAdapter provinceAdapter;
	private TextView returnText,addAddressText,storeNameText;
	
	
	
	private  SharedPreferences storePrefs;
	
	protected  EditText nameEdit,mobileEdit,detailEdit;
	protected CheckBox  defaultCheck;
	protected JSONObject addressJson;
	protected  String selectedProvince,selectedCity,selectedDistrict;
	
	SharedPreferences userPrefs;
	
	String storeId; 
	
	
	List provinces;
	private List<City> cities;
	private List<District> districts;
	private Province currentProvince;
	private City currentCity;
	private District currentDistrict;
	Handler handler= new AddressHandler(this);

	//保存三级菜单的选项   
     int provinceIndex=0;   
     int cityIndex=0;   
     int districtIndex=0;
	
	
	// 解析省市区 xml 文件
private void parseAreaXml() {
			
			// One pass over the pull parser events, with currentProvince, currentCity, cities and
			// districts as fields holding the parser's position. Attribute 0 is read as the code
			// and attribute 1 as the name, by position, so the XML must list them in that order.
			XmlPullParser xmlParser = getResources().getXml(R.xml.area);
			
		try {
			int event = xmlParser.getEventType();
            while(event != XmlPullParser.END_DOCUMENT){
                
            	String tag = xmlParser.getName();
            	 switch (event) {   
                 case XmlPullParser.START_DOCUMENT:   
                      // START_DOCUMENT is the first event, so the list exists before any province
                      // end tag adds to it.
                      provinces = new ArrayList<Province>();   
                     break;   
                 case XmlPullParser.START_TAG:   
                     if("province".equals(tag)){     //当前标签是<province>的时候  
                         currentProvince = new Province();   
//                       province的属性赋值
                         cities = new ArrayList<City>();  
                         currentProvince.setCode(xmlParser.getAttributeValue(0));
                         currentProvince.setName(xmlParser.getAttributeValue(1));
                         
                         
                     }else if("city".equals(tag)){   
                         currentCity = new City();   
                         // The same per-city reset, applied to districts.
                         districts = new ArrayList<District>();
                        
                         currentCity.setName(xmlParser.getAttributeValue(1));  
                         currentCity.setCode(xmlParser.getAttributeValue(0));
                         
                         }    
                     else if("district".equals(tag)){   
                         currentDistrict = new District();   
                         currentDistrict.setName(xmlParser.getAttributeValue(1));   
                         currentDistrict.setCode(xmlParser.getAttributeValue(0));    
                         // Districts have no child elements, so they are added at their start tag
                         // rather than waiting for the end tag.
                         districts.add(currentDistrict);   
                     }   
                     break;   
                 case XmlPullParser.END_TAG:   
                     if ("city".equals(tag)) {   
                         // A city or province joins its parent only at its end tag, after all its
                         // children are collected; this needs province, city, district nesting.
                         currentCity.setDistricts(districts);   
                         cities.add(currentCity);   
                     } else if ("province".equals(tag)) {   
                         currentProvince.setCities(cities);   
                         provinces.add(currentProvince);   
                     }
                     break;   
                 default:   
                     break;   
                 }   
            	 
                event = xmlParser.next();
            }
            
		} catch (XmlPullParserException e) {
			// On a parse error the loop stops, and provinces keeps only the provinces completed so
			// far.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
            
	}
	
	
	protected void initViews() {
		
		storeNameText=(TextView)this.findViewById(R.id.textView_store_name);
		returnText=(TextView)this.findViewById(R.id.txtReturn);
		
		addAddressText=(TextView)this.findViewById(R.id.textView_Add_Address);
		
		//省市县
		provinceSpinner=(Spinner)this.findViewById(R.id.spinner_province_addaddress);
		citySpinner=(Spinner)this.findViewById(R.id.spinner_city_addaddress);
		districtSpinner=(Spinner)this.findViewById(R.id.spinner_district_addaddress);
		//输入框
		nameEdit=(EditText)this.findViewById(R.id.edit_customerName);
		mobileEdit=(EditText)this.findViewById(R.id.edit_customerMobile);
		// Caps the length at 11 characters; it does not restrict which characters can be typed.
		mobileEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		detailEdit=(EditText)this.findViewById(R.id.edit_customerdetailAddress);
		
		defaultCheck=(CheckBox)this.findViewById(R.id.check_isdefaultAddrress);
		
		//赋值
		storeNameText.setText(storePrefs.getString("STORE_NAME", ""));
		
		//监听事件
		addAddressText.setOnClickListener(addClickListener);
		returnText.setOnClickListener(new BackClickListener(this));
		
		//生成省市县
		parseAreaXml();
		// ArrayAdapter shows each Province through its toString().
		provinceAdapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1,provinces);
		provinceSpinner.setAdapter(provinceAdapter);
		// Preselects the entry at index 17 of the parsed order, before the selection listeners are
		// attached.
		provinceSpinner.setSelection(17);
		
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
		citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
		districtSpinner.setOnItemSelectedListener(new DistrictSelectListener(this));
		
		
	}
	
	/**
	 * Field initializers run at construction, so this listener exists before onCreate calls
	 * initViews, even though it is declared below it.
	 */
	private  View.OnClickListener addClickListener=new AddClickListener(this);


	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_address);
		
		//storeID
		storePrefs= this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId=storePrefs.getString("STORE_ID", "");
	
		
		//用户信息
		userPrefs=this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		
		
		
		// Runs after setContentView, which findViewById needs, and after storePrefs is set, which
		// initViews reads for the store name.
		initViews();
		
		
	}
	
	Runnable updateRunnable=new DelayRunnable(this);
}
