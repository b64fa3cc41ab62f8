/*
 * Shows the shopping cart list. loadData fetches the cart through ShopApi. createContentView
 * builds the filled screen from a ShopCarEntity: one row per cart line plus rows for its
 * promotional items of type "2", a price total, and the select-all, checkout and host delete
 * controls. showEmptyView builds the empty screen. Later changes arrive as EventBus events on the
 * main thread: ShopCar events recompute the total, prompt events pass delivery info on, arrival
 * data opens checkout, and coupon events reload. Updates coming from events pass through
 * messageHandler, which is backed by a ShoppingCarMessageHandler.
 */
package com.ixrenor.caldarex.module.shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavilio.net.HttpManager;
import com.quavilio.ui.adapterview.DataHolder;
import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.quavilio.util.PrefUtil;
import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.greendao.gen.CarDao;
import com.ixrenor.caldarex.helper.dialogs.ArriveShopDialog;
import com.caldarex.helper.ImageHelper;
import com.ixrenor.caldarex.holder.ShopCarHolder;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.ArraiveShopData;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.manager.entity.ShopCarEntity;
import com.ixrenor.caldarex.manager.entity.ShopCarPrompt;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;
import com.ixrenor.caldarex.module.BaseLoadFragment;
import com.ixrenor.caldarex.push.PushApplication;
import com.ixrenor.caldarex.ui.Aty_Clearing;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ShoppingCarFragment extends BaseLoadFragment {

    /**
     * Select-all box; the code checks it optimistically and unchecks it when a selectable line is
     * found unchecked.
     */
    CheckBox selectAllBox;
    /**
     * Shows the formatted total; onRefresharrive later parses this text back into payPrice.
     */
    TextView totalText;
    private TextView balanceButton;
    /**
     * The delete label is looked up in the host activity's view, not this fragment's, so the host
     * layout must contain R.id.tvDelete.
     */
    private TextView deleteButton;
    TextView promStaffMoneyText;

    /**
     * Number of checked entries, parents and checked promotional items together; onRefresharrive
     * sizes its id and count arrays by it, so it must equal what that method's loop collects.
     */
    int selectedCount = 0;
    /**
     * Dialog dismissed when arrival data comes in; it must be set before an ArraiveShopData event
     * arrives.
     */
    ArriveShopDialog refreshHelper;
    CarDao carDao;
    /**
     * Cart data from loadData; allPirce and isCheck on it are rewritten as the selection changes.
     */
    ShopCarEntity cartEntity;
    GenericRefreshAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    String storeId;
    /**
     * arrivalTime and staffMoney are copied into the checkout bundle in onRefresharrive.
     */
    String arrivalTime;
    String promptText;
    double baseMoney;
    double staffMoney;
    /**
     * The same list object as cartEntity.shopCarList, so removals in onRefreshEvent also change
     * the entity.
     */
    ArrayList<ShopCar> shopCars;

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the fragment. arg1 tells
     * the callback which update it is: 1 carries the prompt map in obj, 2 follows a total
     * recompute.
     */
    Handler messageHandler = new Handler(new ShoppingCarMessageHandler(this));



    /**
     * Posts a delete request for the given cart record ids; the result goes to
     * ShoppingCarDeleteCallback, which keeps the same id list.
     */
    void deleteItems(ArrayList<String> carIds) {
        SharedPreferences sharedPreferencesStore = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        // If no store id is stored, the string "1" is sent as the store id.
        String shopId = sharedPreferencesStore.getString("STORE_ID", "1");
        String logindelCarUrl = "https://api.shop.example/v1/shopcart/delete";
        // LinkedHashMap keeps the parameters in insertion order: shopId, recordIds, token.
        LinkedHashMap<Object, Object> loginPrams = new LinkedHashMap<Object, Object>();
        loginPrams.put("shopId", shopId);
        loginPrams.put("recordIds", carIds);
        loginPrams.put("token", PrefUtil.getString("token"));
        HttpManager manager = HttpManager.getHttpsInstance(logindelCarUrl);
        manager.deleteProdPost(logindelCarUrl, loginPrams, new ShoppingCarDeleteCallback(this, carIds));
    }


    /**
     * Flattens cart lines into adapter rows: each line, then its promType "2" promotional items.
     * For example, line A with promos p1 (type "2") and p2 (type "1"), then line B, yields rows A,
     * p1, B.
     */
    List<DataHolder> buildDataHolders(ArrayList<ShopCar> shopCars) {
        ArrayList<DataHolder> holders = new ArrayList<>();
        // A null or empty list yields an empty holder list.
        if (shopCars != null && !shopCars.isEmpty()) {

            for (int i = 0; i < shopCars.size(); i++) {
                ShopCar shopCar = shopCars.get(i);
                ArrayList<ShopCar> promProList = shopCars.get(i).product.promProducts;//促销商品
                // position records the line's index among the top-level lines only; promotional
                // rows get no position here.
                shopCar.position = i;
                // Holders take the adapter field, so this must run after the adapter is created,
                // as createContentView does.
                ShopCarHolder holder = new ShopCarHolder(shopCar, 1, adapter);
                holder.selectedCar = shopCar;
                holders.add(holder);

                if (promProList != null && !promProList.isEmpty()) {
                    for (int j = 0; j < promProList.size(); j++) {
                        ShopCar proProduct = promProList.get(j);
                        // Promotional items of any other type get no row; a null promType throws
                        // NullPointerException here.
                        if (proProduct.product.promType.equals("2")) {
                            ShopCarHolder proHolder = new ShopCarHolder(proProduct, 1, adapter);
                            // A promotional row's selectedCar is its parent line, not itself.
                            proHolder.selectedCar = shopCar;
                            holders.add(proHolder);
                        }
                    }
                }
            }

        }
        return holders;
    }

    @Override
    protected View createContentView(Serializable data, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopcar, null);
        // The DAO comes from the application's shared DAO session.
        carDao = PushApplication.getInstance().getDaoSession().getCarDao();
        // Registration is undone in onDestroyView.
        EventBus.getDefault().register(this);
        cartEntity = (ShopCarEntity) data;
        deleteButton = (TextView) getActivity().findViewById(R.id.tvDelete);
        deleteButton.setVisibility(View.VISIBLE);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        selectAllBox = (CheckBox) view.findViewById(R.id.checkBox_selectedAll_shoppingCar);
        totalText = (TextView) view.findViewById(R.id.text_total_shoppingCar);
        balanceButton = (TextView) view.findViewById(R.id.button_balance);
        promStaffMoneyText = (TextView) view.findViewById(R.id.fragment_shop_car_prom_staff_wai_money);

        // With any lines present, everything starts selected and the total adds every line
        // subtotal plus every promotional subtotal, whatever the promo type. For example,
        // subtotals 10.5 and 4 plus one promo subtotal of 2 add 16.5 to allPirce.
        if (cartEntity.shopCarList.size() > 0) {
            selectAllBox.setChecked(true);
            cartEntity.isCheck = true;
            for (int i = 0; i < cartEntity.shopCarList.size(); i++) {
                cartEntity.allPirce = cartEntity.allPirce + Double.valueOf(cartEntity.shopCarList.get(i).subtotal);
                // Each line's promProducts must be non-null here, unlike in buildDataHolders,
                // which allows null.
                for (int j = 0; j < cartEntity.shopCarList.get(i).product.promProducts.size(); j++) {
                    cartEntity.allPirce = cartEntity.allPirce + Double.valueOf(cartEntity.shopCarList.get(i).product.promProducts.get(j).subtotal);
                }
            }
            totalText.setText(ImageHelper.formatMoney(cartEntity.allPirce) + "");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(null);
        // The adapter is created before buildDataHolders runs, because every holder is given this
        // adapter.
        adapter = new ShoppingCarAdapter(this, getActivity(), new ShoppingCarLoadCallback(this));
        adapter.setNoMore(true);
        adapter.removeFooterView();
        adapter.setPage(1);
        adapter.bindLazyLoading(refreshLayout, recyclerView, 1000);


        shopCars = cartEntity.shopCarList;
        // The rows are added before setAdapter, so the first layout already shows the cart.
        adapter.addDataHolders(buildDataHolders(shopCars));
        recyclerView.setAdapter(adapter);
        //购物车 全选
        selectAllBox.setOnClickListener(new ShoppingCarSelectAllListener(this));
        //购物车 去结算
        balanceButton.setOnClickListener(new ShoppingCarCheckoutListener(this));
        // 删除购物车商品项
        deleteButton.setOnClickListener(new ShoppingCarDeleteListener(this));
        return view;
    }

    @Override
    protected void showEmptyView(LinearLayout emptyView) {
        // The empty screen also registers, so the coupon and cart events can still reload it.
        EventBus.getDefault().register(this);
        View errorLayout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop_empty, null);
        emptyView.addView(errorLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView shoppingButton = (ImageView) errorLayout.findViewById(R.id.button_shopping_ShoppingCar);
        deleteButton = (TextView) getActivity().findViewById(R.id.tvDelete);
        // With nothing to delete, the host's delete label is hidden.
        deleteButton.setVisibility(View.GONE);
        //空序列  去逛逛
        shoppingButton.setOnClickListener(new ShoppingCarCategoryListener(this));
    }

    @Override
    protected Serializable loadData(Serializable params) throws IOException, InterruptedException, JSONException {
        // Runs inside BaseLoadFragment's loading step; its result is the data later cast to
        // ShopCarEntity in createContentView.
        return ShopApi.fetchShopCart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the view is torn down, so no event reaches views that no longer exist.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-time record that onResume starts under the same page name.
        StatService.onPageEnd(getActivity(), getString(R.string.shoppingcart_shoplist));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ShopCar shopCar) {
        // Selection is assumed complete, then cleared by any selectable unchecked line found
        // below.
        selectAllBox.setChecked(true);
        cartEntity.isCheck = true;
        if (shopCar.isDelete) {
            // A ShopCar flagged isDelete is removed from the list by matching id.
            for (int i = 0; i < shopCars.size(); i++) {
                ShopCar shopCarRemove = shopCars.get(i);
                if (shopCarRemove.id.equals(shopCar.id)) {
                    shopCars.remove(shopCarRemove);
                }
            }
        }

        adapter.notifyDataSetChanged();
        // When the last line is gone, the fragment reloads so the empty screen can be built.
        if (shopCars == null || shopCars.isEmpty()) {
            reloadFragment();
            return;
        }
        // The total is rebuilt from zero over checked lines only, each as unit price times
        // buyNumber. For example, a checked line at 3.0 times 2 plus a checked promo at 1.5 times
        // 1 gives 7.5.
        cartEntity.allPirce = 0.0;
        for (int i = 0; i < shopCars.size(); i++) {
            ShopCar child = shopCars.get(i);
            if (child.checkBox_shoppcar) {
                double buyPrice;
                if ("".equals(child.product.original_price)) {
                    buyPrice = child.product.original_price;
                } else {
                    buyPrice = child.product.price;
                }
                cartEntity.allPirce = (cartEntity.allPirce + buyPrice * child.buyNumber);
                ArrayList<ShopCar> proProList = child.product.promProducts;//促销商品
                if (proProList != null && !proProList.isEmpty()) {
                    for (int j = 0; j < proProList.size(); j++) {
                        ShopCar proProduct = proProList.get(j);
                        if (proProduct.checkBox_shoppcar) {
                            double proBuyPrice;
                            if ("".equals(child.product.original_price)) {
                                proBuyPrice = proProduct.product.original_price;
                            } else {
                                proBuyPrice = proProduct.product.price;
                            }
                            cartEntity.allPirce = (cartEntity.allPirce + proBuyPrice * proProduct.buyNumber);
                        } else {
                            // Unchecked items only clear select-all when show_stock_less is the
                            // string "false"; other values leave it set.
                            if ("false".equals(proProduct.show_stock_less)) {
                                cartEntity.isCheck = false;
                                selectAllBox.setChecked(false);
                            }
                        }
                    }
                }
            } else {
                if ("false".equals(child.show_stock_less)) {
                    cartEntity.isCheck = false;
                    selectAllBox.setChecked(false);
                }
            }
            // The check runs after each line: while the running total is still 0.0, select-all is
            // cleared, and nothing later sets it back.
            if (cartEntity.allPirce == 0.0) {
                cartEntity.isCheck = false;
                selectAllBox.setChecked(false);
            }
        }

        totalText.setText(ImageHelper.formatMoney(cartEntity.allPirce) + "");
        // arg1 2 tells the handler that the total was recomputed; obj is left empty.
        Message msg = new Message();
        msg.arg1 = 2;
        messageHandler.sendMessage(msg);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CouponRefreshEvent couponRefreshEvent) {
        // Any coupon change rebuilds the whole fragment rather than patching rows.
        reloadFragment();
    }

    /**
     * 购物车显示提示
     *
     * @param shopCarPrompt
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshPrompt(ShopCarPrompt shopCarPrompt) {
        // The subscription is sticky, so a prompt posted before registration is still delivered
        // when this fragment registers. The fields go into a map that reaches the handler as obj,
        // with tip and orderTotal turned into strings.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("time", shopCarPrompt.arrivalTime);
        map.put("money", shopCarPrompt.deliveryPrice);
        map.put("begin_money", shopCarPrompt.basePrice);
        map.put("tip", shopCarPrompt.tip + "");
        map.put("orderTotal", shopCarPrompt.orderTotal + "");
        Message msg = new Message();
        msg.arg1 = 1;
        msg.obj = map;
        messageHandler.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresharrive(ArraiveShopData arrivaldata) {
        // refreshHelper must be non-null here.
        refreshHelper.dismiss();

        // ids and nums are filled in order, each checked line followed by its checked promotional
        // items.
        int[] ids = new int[selectedCount];
        int[] nums = new int[selectedCount];
        if (shopCars.size() > 0) {
            for (int i = 0, j = 0; i < shopCars.size(); i++) {
                ShopCar child = shopCars.get(i);
                if (child.checkBox_shoppcar) {
                    // Integer.valueOf needs a numeric id string; any other text throws
                    // NumberFormatException.
                    ids[j] = Integer.valueOf(child.id);
                    nums[j] = child.buyNumber;
                    ArrayList<ShopCar> proProList = child.product.promProducts;//促销商品
                    j++;
                    if (proProList != null && !proProList.isEmpty()) {
                        for (int k = 0; k < proProList.size(); k++) {
                            ShopCar proProduct = proProList.get(k);
                            if (proProduct.checkBox_shoppcar) {
                                ids[j] = Integer.valueOf(proProduct.id);
                                nums[j] = proProduct.buyNumber;
                                j++;
                            }
                        }
                    }
                }
            }
            // Checkout starts only with at least one selected entry.
            if (selectedCount > 0) {
                Bundle bundle = new Bundle();
                bundle.putIntArray("data_id", ids);
                bundle.putIntArray("data_num", nums);
                bundle.putBoolean("flag", arrivaldata.flag);
                bundle.putString("time", arrivalTime);
                bundle.putDouble("staffMoney", staffMoney);
                // payPrice is parsed back from the displayed total, so formatMoney's text must be
                // a plain number such as 12.50.
                bundle.putDouble("payPrice", Double.valueOf(totalText.getText().toString()));
                Intent intent = new Intent(getActivity(), Aty_Clearing.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the statistics page record that onPause ends.
        StatService.onPageStart(getActivity(), getString(R.string.shoppingcart_shoplist));
    }


}
