/*
 * Lets a signed-in user edit nickname, sex and birthday, change the avatar, and save the profile
 * to the server. onCreateView reads the store id from the "defaultStore" preferences and fills the
 * fields from ShopApi.fetchUserInfo when it returns a user. It also wires the row and button
 * listeners, each of which holds this fragment. The avatar path runs from the storage-permission
 * check to PhotoPickDialog; a picked image arrives in takeSuccess, which shows it locally and
 * starts AvatarUploadThread. submitProfile opens a loading dialog and posts the form, and
 * SaveUserCallback closes that dialog.
 */
package com.ixrenor.caldarex.module.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavilio.net.HttpManager;
import com.quavilio.util.PrefUtil;
import com.quavilio.util.Tools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.caldarex.helper.PhotoPickCallback;
import com.caldarex.helper.PhotoPickDialog;
import com.caldarex.helper.WheelSelectorDialog;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.UserInfo;
import com.ixrenor.caldarex.push.PushApplication;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.LinkedHashMap;

public class AccountSettingFragment extends TakePhotoFragment implements PhotoPickCallback
{
    private View addressRow, loginPassRow, payPassRow, imageRow;
    /**
     * Created lazily on the first click that finds storage granted and reused afterwards; the
     * existing instance is reset before each reuse and again when the view is destroyed.
     */
    PhotoPickDialog photoDialog;
    private SimpleDraweeView headImage;
    EditText nickNameEdit;
    TextView sexText, birthdayText;
    /**
     * When null, submitProfile sends the birthday text currently shown in birthdayText instead.
     */
    String birthTime;
    private TextView submitButton;
    /**
     * Assigned by AvatarUploadThread on its worker thread and read there as the upload file; stays
     * null until an image with a positive size has been processed.
     */
    File avatarFile = null;
    private UserInfo userInfo = null;
    /**
     * Read in onCreateView from the "defaultStore" preferences, defaulting to "1", and sent as
     * shopId on submit.
     */
    private String storeId;
    /**
     * Passed to the loading dialog so the back key dismisses it.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);

    /**
     * Opens the picker only when WRITE_EXTERNAL_STORAGE is already granted; otherwise it asks for
     * camera and both storage permissions under code 101, and onRequestPermissionsResult resumes
     * the same path.
     */
    private final View.OnClickListener imageClickListener = new View.OnClickListener()
	{
        @Override
        public void onClick(View v)
		{
			    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				{
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                }
				else
				{
                    if (photoDialog == null)
					{
                        photoDialog = new PhotoPickDialog(getActivity(), getTakePhoto());
                        photoDialog.setCallback(AccountSettingFragment.this); //设置回调
                    }
					else
					{
                        photoDialog.reset();
                    }
                    photoDialog.show();
                }
        }
    };
    /**
     * Repeats the click path once code 101 is answered; only the write-storage grant
     * decides whether the dialog opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==101){
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (photoDialog == null) {
                    photoDialog = new PhotoPickDialog(getActivity(), getTakePhoto());
                    photoDialog.setCallback(AccountSettingFragment.this); //设置回调
                }else{
                    photoDialog.reset();
                }
                photoDialog.show();
            }else{
                Toast.makeText(getActivity(),"未授权该权限！",Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Validates only the nickname, then posts the form asynchronously. The loading dialog shown
     * first is closed either on the empty-nickname return or later by SaveUserCallback.
     */
    public void submitProfile()
	{
        LoadingDialog.showLoading(getActivity(), ""+getString(R.string.login_loading), false, keyListener);
        String nickName = nickNameEdit.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            LoadingDialog.hideLoading(getActivity());
            Toast.makeText(getActivity(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String birth = birthTime != null ? birthTime : birthdayText.getText().toString();
        // Sex is encoded from the shown label: "男" gives "1", "女" gives "2", and any other text,
        // including an empty field, stays "0".
        String sex = "0";
        if ("男".equals(sexText.getText().toString())) {
            sex = "1";
        } else if ("女".equals(sexText.getText().toString())) {
            sex = "2";
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("nickName", nickName);
        map.put("birthTime", birth);
        map.put("sex", sex);
        map.put("shopId",  storeId);
        // The token is read at submit time, so a token stored after the view was built is still
        // the one sent.
        map.put("token",  PrefUtil.getString("token"));
        String url = "https://api.shop.example/v1/user/saveUser";
        // SaveUserCallback finishes the hosting activity when the save succeeds.
        HttpManager.getHttpsInstance(url).doAsynPost(url, map, new SaveUserCallback(this));
    }

    final private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitProfile();
        }
    };

	@Override
	public void takeSuccess(TResult result)
	{
		Tools.setImage(headImage, "file://" + result.getImage().getCompressPath());
		new AvatarUploadThread(this, result).start();
	}

	/**
	 * Failures and cancels are ignored; the shown avatar stays as it was.
	 */
	@Override
	public void takeFail(TResult result, String msg)
	{

	}

    @Override
    public void takeCancel() {

    }

    /**
     * Hides the soft keyboard on entry and loads the user synchronously. Only non-empty server
     * values replace the layout's default text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = inflater.inflate(R.layout.fragment_account_setting, null);
		SharedPreferences userDefaults = PushApplication.getAppContext().getSharedPreferences("defaultStore", Activity.MODE_PRIVATE);
		storeId = userDefaults.getString("STORE_ID", "1");
        // Any exception is printed and leaves userInfo null, in which case no field is prefilled.
        try {
            userInfo = ShopApi.fetchUserInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
		headImage = (SimpleDraweeView) view.findViewById(R.id.ivHead);
        nickNameEdit = (EditText) view.findViewById(R.id.etNickName);
        sexText = (TextView) view.findViewById(R.id.tvSex);
        TextView phoneText = (TextView) view.findViewById(R.id.tvPhone);
        birthdayText = (TextView) view.findViewById(R.id.tvBirthday);
        submitButton = (TextView) view.findViewById(R.id.tvSubmit);
        if (userInfo!=null){
            if (!TextUtils.isEmpty(userInfo.nickName)) {
                nickNameEdit.setText(userInfo.nickName);
            }
            if (!TextUtils.isEmpty(userInfo.sexName)) {
                sexText.setText(userInfo.sexName);
            }
            if (!TextUtils.isEmpty(userInfo.account)) {
                phoneText.setText(userInfo.account);
            }
            if (!TextUtils.isEmpty(userInfo.birth)) {
                birthdayText.setText(userInfo.birth);
            }
            // Unlike the text fields, the avatar URL is set without an emptiness check.
            Tools.setImage(headImage, userInfo.imageUrl);
        }

		// Each listener receives this fragment as its back-reference; for example,
		// SexClickListener calls showGenderDialog.
		sexText.setOnClickListener(new SexClickListener(this));
        birthdayText.setOnClickListener(new BirthdayClickListener(this));
        addressRow = view.findViewById(R.id.rlChangeAddress);
        addressRow.setOnClickListener(new AddressListClickListener(this));
        loginPassRow = view.findViewById(R.id.rlChangeLoginPass);
        loginPassRow.setOnClickListener(new ModifyLoginPwdClickListener(this));
        payPassRow = view.findViewById(R.id.rlChangePayPass);
        payPassRow.setOnClickListener(new ModifyPayPwdClickListener(this));
        imageRow = view.findViewById(R.id.rlImg);
        imageRow.setOnClickListener(imageClickListener);
        submitButton.setOnClickListener(submitClickListener);

        return view;
    }

    /**
     * Resets any picker dialog already created before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        if (photoDialog != null)
		{
            photoDialog.reset();
        }
        super.onDestroyView();
    }

   /**
    * Builds a new wheel dialog on every call; both the adapter and the select listener get this
    * fragment.
    */
   final  void showGenderDialog()
	{
        final WheelSelectorDialog dialog = new WheelSelectorDialog(getActivity(), new GenderWheelAdapter(this));
        dialog.setSelectListener(new GenderSelectListener(this));
        dialog.show();
    }
}
