/*
 * Shows a category-driven product list: loadData fetches the category tree and normalises the
 * "hot" flag, then createContentView fills a vertical list of root categories and a horizontal row
 * of the selected root's subcategories, and adds a child product fragment into R.id.content. The
 * child receives an Action carrying categoryId, searchContent, sort, sortName and hot, and
 * refreshListFragment or callBaseRefresh replace it whenever the selection, sort or display mode
 * changes. EventBus events posted on the main thread drive category selection, cart reloads, item
 * counts and bar visibility. The fragment registers for events in createContentView and
 * unregisters in onDestroyView, so events only reach it while its view exists. Cart requests send
 * the store id from the "defaultStore" preferences, with "1" as the fallback, together with the
 * saved token.
 */
package com.ixrenor.caldarex.module.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavilio.net.HttpManager;
import com.quavilio.ui.adapterview.DataHolder;
import com.quavilio.ui.adapterview.GenericAdapter;
import com.quavilio.util.PrefUtil;
import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.ProductDetailsPopup;
import com.ixrenor.caldarex.entity.RecyviewTypeBean;
import com.ixrenor.caldarex.greendao.gen.CarDao;
import com.caldarex.helper.LoadingDialog;
import com.ixrenor.caldarex.holder.CategoryHolder;
import com.ixrenor.caldarex.holder.ShopCartHolder;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.manager.entity.ProdAllDetails;
import com.ixrenor.caldarex.manager.entity.ProdCategory;
import com.ixrenor.caldarex.manager.entity.ProdDetail;
import com.ixrenor.caldarex.manager.entity.ProdDetailsSize;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.manager.event.ShopCarRefreshEvent;
import com.ixrenor.caldarex.module.BaseLoadFragment;
import com.ixrenor.caldarex.push.PushApplication;
import com.ixrenor.caldarex.ui.Aty_Login;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 商品分类Fragment
 */
public class ProdClassilyListFragment extends BaseLoadFragment {
    /**
     * Category whose products are shown. It comes from the argument, falls back to the first root
     * category, is replaced by each onRefreshEvent, and is copied into every child fragment's
     * Action.
     */
    private String categoryId;
    /**
     * When non-empty, createContentView hides the subcategory row and skips the first-category
     * default.
     */
    private String searchContent;
    SharedPreferences userPrefs;

    // 顶部栏
    private TextView titleView;
    TextView carNumberView;
    TextView sumPriceView;
    private TextView clearView;

    // 排序栏
    LinearLayout[] sortLayouts = new LinearLayout[4];
    TextView[] sortTexts = new TextView[4];
    /**
     * Slot 0 is never assigned, because the "all" header has no arrow; updateSortHeaders checks
     * for null before touching an arrow.
     */
    ImageView[] sortArrows = new ImageView[4];
    /**
     * "-1" means the header has not been picked since it was last cleared, and "1" means it has. A
     * first click only sets ASC; later clicks toggle direction through sortClicks.
     */
    String[] sortStates = {"-1", "-1", "-1", "-1"};
    /**
     * Starts empty, so the first child fragment gets an empty sort. resetSort sets it to "DESC",
     * and updateSortHeaders sets "ASC" or "DESC".
     */
    String sortOrder = "";
    /**
     * No shown method changes this field; resetSort only writes "sort_id" back into it.
     */
    String sortField = "sort_id";
    float arrowStart = 0, arrowEnd = 0;

    /**
     * Counts repeat clicks on an already picked header. An odd count gives DESC with the arrow
     * turning 0→180, and an even count gives ASC with 180→360.
     */
    int[] sortClicks = {0, 0, 0, 0};
    /**
     * -2 means no arrow has been rotated. Otherwise it holds the header whose arrow rotated last,
     * so that arrow can be turned back upright.
     */
    int lastSortIndex = -2;
    /**
     * Together with targetRotation, holds the angles of the last rotateArrow call. The pair 0/180
     * marks an arrow left pointing down, which the reset code turns on through 180→360.
     */
    float currentRotation = 0;
    float targetRotation = 0;
    /**
     * Header last picked from the "-1" state, or -2. resetSort uses it to clear that header's
     * state.
     */
    int activeSortIndex = -2;
    /**
     * While true the child is a ProdListFragment; while false it is a ProdGridFragment.
     * callBaseRefresh flips it.
     */
    boolean gridMode = true;
    /**
     * "-1" is the value used when no hot flag was passed; refreshListFragment(0) also restores it.
     */
    private String hot = "-1";

    private LinearLayout sortChangeArea; // 改变商品展示模式

    private ImageView sortChangeImg;

    // 底部栏
    ImageView carIcon;

    private LinearLayout prodListArea; // 商品展示模式区域
    RelativeLayout dialogLayout;

    // 二级菜单
    private ArrayList<ProdCategory> rootCategories, subCategories;
    private RecyclerView topCategoryList;
    private GenericAdapter categoryAdapter, subCategoryAdapter;

    // 购物车
    GenericAdapter shopCarAdapter;

    RecyclerView shopCarList;
    /**
     * Created on the first onbuyNum call and dismissed in onPause.
     */
    LoadingDialog loadingHelper;
    boolean dialogDismissed = true;

    /**
     * onResume switches the cart icon when this list has entries.
     */
    ArrayList<ShopCar> shopCars = new ArrayList<ShopCar>();
    ArrayList<String> selectedIds = new ArrayList<String>();
    LinearLayout productNumberArea;
    private TextView currentNumberView, totalNumberView;
    TextView checkoutView, outsideMoneyView, insideMoneyView;
    /**
     * Set only in createContentView, so onResume also uses it to tell whether the content view has
     * been built.
     */
    CarDao carDao;
    /**
     * Index of the root category that matches categoryId. It stays 0 when nothing matches.
     */
    private int selectedIndex;
    ImageView cartAnimIcon;
    Animation cartAnim;

    /**
     * Overrides the base hook with an empty body, so this fragment adds nothing to the container
     * it is given.
     */
    @Override
    protected void showEmptyView(LinearLayout container) {
    }

    /**
     * Both branches fetch the same category list. The only difference is that a missing hot value,
     * or the text "null", is stored as "-1", which later goes to the child fragment.
     */
    @Override
    protected Serializable loadData(Serializable argument) throws IOException, InterruptedException, JSONException {
        // 如果是热卖商品，将传递过来的参数赋予hot变量值
        Action action = (Action) getSerializableArgument();
        hot = action.getString("hot");
        // 热卖商品标识
        if (hot == null || hot.equals(null) || hot.equals("null")) {
            hot = "-1";
            // 获取商品分类列表
            return ShopApi.fetchCategories();
        } else {
            // 获取商品分类列表
            return ShopApi.fetchCategories();
        }
    }

    /**
     * 清空商品记录
     *
     * @param recordIds
     */
    final void deleteCartRecords(ArrayList<String> recordIds) {
        String shopId = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE)
                .getString("STORE_ID", "1");
        LinkedHashMap<Object, Object> params = new LinkedHashMap<Object, Object>();
        params.put("shopId", shopId);
        params.put("recordIds", recordIds);
        final String url = "https://api.shop.example/v1/shopcart/delete";
        params.put("token", PrefUtil.getString("token"));
        HttpManager httpsInstance = HttpManager.getHttpsInstance(url);
        httpsInstance.deleteProdPost(url, params, new DeleteResultCallback(this));
    }

    /**
     * 加载购物车数据
     */
    final void loadCart() {
        String storeId = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE)
                .getString("STORE_ID", "1");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("shopId", storeId);
        params.put("token", PrefUtil.getString("token"));
        final String url = "https://api.shop.example/v1/shopcart/lists";
        HttpManager.getHttpsInstance(url).doAsynPost(url, params, new ShopCartCallback(this));
    }

    @Override
    protected View createContentView(Serializable prodcClassiy, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_prod_classily, null);
        // EventBus-----------注册
        EventBus.getDefault().register(this);
        carDao = PushApplication.getInstance().getDaoSession().getCarDao();
        userPrefs = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        carNumberView = (TextView) layout.findViewById(R.id.fragment_prod_class_number); // 结算的数量
        sumPriceView = (TextView) layout.findViewById(R.id.txtProdSumPrice_1); // 总金额
        // ----结算布局----
        clearView = (TextView) layout.findViewById(R.id.fragment_prod_class_clear); // 清空购物车
        checkoutView = (TextView) layout.findViewById(R.id.Img_btnCheckout);

        sortLayouts[0] = (LinearLayout) layout.findViewById(R.id.fragment_prod_class_sort_all);
        sortLayouts[1] = (LinearLayout) layout.findViewById(R.id.fragment_prod_class_sort_sales);
        sortLayouts[2] = (LinearLayout) layout.findViewById(R.id.fragment_prod_class_sort_price);
        sortLayouts[3] = (LinearLayout) layout.findViewById(R.id.fragment_prod_class_sort_new);
        sortTexts[0] = (TextView) layout.findViewById(R.id.fragment_prod_class_sort_all_text);
        sortTexts[1] = (TextView) layout.findViewById(R.id.fragment_prod_class_sort_sales_text);
        sortTexts[2] = (TextView) layout.findViewById(R.id.fragment_prod_class_sort_price_text);
        sortTexts[3] = (TextView) layout.findViewById(R.id.fragment_prod_class_sort_new_text); // ----排序
        sortArrows[1] = (ImageView) layout.findViewById(R.id.fragment_prod_class_sort_sales_text_img);
        sortArrows[2] = (ImageView) layout.findViewById(R.id.fragment_prod_class_sort_price_text_img);
        sortArrows[3] = (ImageView) layout.findViewById(R.id.fragment_prod_class_sort_new_text_img);

        sortChangeArea = (LinearLayout) layout.findViewById(R.id.fragment_prod_class_sort_change_area); // 模式改变区域
        sortChangeImg = (ImageView) layout.findViewById(R.id.fragment_prod_class_sort_change_img); // 模式改变图标
        carIcon = (ImageView) layout.findViewById(R.id.imageView1_car); // 购物车图标
        prodListArea = (LinearLayout) layout.findViewById(R.id.prod_class_list_area);
        dialogLayout = (RelativeLayout) layout.findViewById(R.id.fragment_prod_class_dialog);
        productNumberArea = (LinearLayout) layout.findViewById(R.id.fragment_class_product_number_area);
        currentNumberView = (TextView) layout.findViewById(R.id.fragment_class_product_number_current);
        totalNumberView = (TextView) layout.findViewById(R.id.fragment_class_product_number_total);
        outsideMoneyView = (TextView) layout.findViewById(R.id.fragment_prod_class_shop_car_staff_wai_money);
        insideMoneyView = (TextView) layout.findViewById(R.id.fragment_prod_class_shop_car_staff_nei_money);

        // Each clickable view gets its own listener instance, built with this fragment.
        sortChangeArea.setOnClickListener(new ProdClassifyClickListener(this));
        carIcon.setOnClickListener(new ProdClassifyClickListener(this));
        dialogLayout.setOnClickListener(new ProdClassifyClickListener(this));
        clearView.setOnClickListener(new ProdClassifyClickListener(this));

        for (int i = 0; i < sortLayouts.length; i++) {
            sortLayouts[i].setOnClickListener(new ProdClassifyClickListener(this));
        }

        cartAnimIcon = (ImageView) layout.findViewById(R.id.cart_anim_icon); // 购物车的动画图标
        cartAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.cart_anim); // 购物车动画
        // CartAnimationListener, built with this fragment, is notified of the cart animation's
        // progress.
        cartAnim.setAnimationListener(new CartAnimationListener(this));

        // The title view belongs to the host activity, so that activity's layout must contain
        // R.id.tvTitle.
        titleView = (TextView) getActivity().findViewById(R.id.tvTitle);
        Action action = (Action) getSerializableArgument();
        categoryId = action.getString("categoryId");
        searchContent = action.getString("searchContent");
        RecyclerView categoryListView = (RecyclerView) layout.findViewById(R.id.lvProdClass);
        topCategoryList = (RecyclerView) layout.findViewById(R.id.lvProdClassTop);
        shopCarList = (RecyclerView) layout.findViewById(R.id.lvProdClass_shop_car);
        categoryListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Removing the item animator stops rows from flashing when notifyDataSetChanged redraws
        // the highlight.
        categoryListView.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        topCategoryList.setLayoutManager(manager);
        topCategoryList.setAnimation(null);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        shopCarList.setLayoutManager(manager1);
        shopCarList.setItemAnimator(null);
        categoryAdapter = new CategoryAdapter(this, getActivity());
        subCategoryAdapter = new TopCategoryAdapter(this, getActivity());
        // A search hides the subcategory row. Unless categoryId is also set, the block that would
        // show it again does not run.
        if (!TextUtils.isEmpty(searchContent)) {
            topCategoryList.setVisibility(View.GONE);
        }
        rootCategories = (ArrayList<ProdCategory>) prodcClassiy;
        // Finds the root category that owns categoryId. A match inside a subcategory highlights
        // that subcategory and its root, but the break only leaves the inner loop, so the scan
        // goes on. A match on the root itself stops the outer loop.
        for (int i = 0; i < rootCategories.size(); i++) {
            ProdCategory pcc_1 = rootCategories.get(i);
            subCategories = pcc_1.subCategory;
            if (subCategories != null && !subCategories.isEmpty()) {
                for (int k = 0; k < subCategories.size(); k++) {
                    if (!TextUtils.isEmpty(categoryId) && categoryId.equals(subCategories.get(k).categoryId)) {
                        selectedIndex = i;
                        pcc_1.bgWhite = true;
                        titleView.setText(pcc_1.name);
                        subCategories.get(k).bgWhite = true;
                        break;
                    }
                }
            }
            // For example, with categoryId "7" equal to the id of root 3, selectedIndex becomes 3
            // and the scan stops.
            if (!TextUtils.isEmpty(categoryId) && categoryId.equals(rootCategories.get(i).categoryId)) {
                rootCategories.get(i).bgWhite = true;
                titleView.setText(pcc_1.name);
                selectedIndex = i;
                break;
            }
        }
        // If categoryId matched nothing, selectedIndex is still 0, so the first root is
        // highlighted and titled.
        if (!TextUtils.isEmpty(categoryId)) {
            ProdCategory pcc = rootCategories.get(selectedIndex);
            titleView.setText(pcc.name);
            rootCategories.get(selectedIndex).bgWhite = true;
            // Overwrites the list left by the scan above, so the row shows the selected root's
            // subcategories.
            subCategories = pcc.subCategory;
            if (subCategories != null && !subCategories.isEmpty()) {
                topCategoryList.setVisibility(View.VISIBLE);
                subCategoryAdapter.addDataHolders(buildTopCategoryHolders(subCategories));
                topCategoryList.setAdapter(subCategoryAdapter);
            } else {
                topCategoryList.setVisibility(View.GONE);
            }
        }
        // With neither a category nor a search, the first root is chosen. This requires at least
        // one root category, and its id is written into the argument Action.
        if (TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(searchContent)) {
            categoryId = rootCategories.get(0).categoryId;
            rootCategories.get(0).bgWhite = true;
            action.put("categoryId", categoryId);
            subCategories = rootCategories.get(0).subCategory;
            if (subCategories != null && !subCategories.isEmpty()) {
                topCategoryList.setVisibility(View.VISIBLE);
                subCategoryAdapter.addDataHolders(buildTopCategoryHolders(subCategories));
                topCategoryList.setAdapter(subCategoryAdapter);
            } else {
                topCategoryList.setVisibility(View.GONE);
            }
        }
        categoryAdapter.addDataHolders(buildLeftCategoryHolders(rootCategories));
        categoryListView.setAdapter(categoryAdapter);
        // The child gets the argument Action. After that, hot, an empty sort and sortName
        // "sort_id" are written into the same object.
        ProdListFragment fragment = new ProdListFragment();
        fragment.setSerializableArgument(action);
        action.put("hot", hot);
        action.put("sort", sortOrder);
        action.put("sortName", sortField);
        // Uses add, not replace, because R.id.content starts empty. Later refreshes replace this
        // fragment.
        getChildFragmentManager().beginTransaction().add(R.id.content, fragment, "ProdListFragment").commit();
        checkoutView.setOnClickListener(new CartClickListener(this));
        return layout;
    }

    /**
     * 构建购物车
     *
     * @param cars
     * @param adapter
     * @return
     */
    List<DataHolder> buildShopCarHolders(ArrayList<ShopCar> cars, GenericAdapter adapter) {
        ArrayList<DataHolder> holders = new ArrayList<DataHolder>();
        if (cars == null || cars.isEmpty()) {
            return holders;
        }
        for (int m = 0; m < cars.size(); m++) {
            ShopCar car = cars.get(m);
            car.position = m;
            ShopCartHolder holder = new ShopCartHolder(car, 1, adapter);
            holder.cartItem = car;
            holders.add(holder);
        }
        return holders;
    }

    /**
     * 一级菜单
     *
     * @param list
     * @return
     */
    private List<DataHolder> buildLeftCategoryHolders(ArrayList<ProdCategory> list) {
        List<DataHolder> holders = new ArrayList<DataHolder>();
        for (int i = 0; i < list.size(); i++) {
            ProdCategory category = list.get(i);
            CategoryHolder holder = new CategoryHolder(category, 1);
            holder.side = "Left";
            holders.add(holder);
        }
        return holders;
    }

    /**
     * 二级菜单
     */
    private List<DataHolder> buildTopCategoryHolders(ArrayList<ProdCategory> list) {
        List<DataHolder> holders = new ArrayList<DataHolder>();
        for (int i = 0; i < list.size(); i++) {
            ProdCategory category = list.get(i);
            CategoryHolder holder = new CategoryHolder(category, 1);
            holder.side = "Top";
            holders.add(holder);
        }
        return holders;
    }

    /**
     * EventBus-----------MAIN接收分类数据 --> 包含一级二级菜单
     *
     * @param category
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ProdCategory category) {
        // Hides the item-count bar, because the new child starts with fresh counts.
        productNumberArea.setVisibility(View.GONE);
        categoryId = category.categoryId;
        if (category.isLeft) { // 判断是否为第一级菜单
            for (int k = 0; k < rootCategories.size(); k++) {
                if (category.categoryId.equals(rootCategories.get(k).categoryId)) {
                    rootCategories.get(k).bgWhite = true;
                } else {
                    rootCategories.get(k).bgWhite = false;
                }
            }

            categoryAdapter.notifyDataSetChanged();

            subCategories = category.subCategory;
            if (subCategories != null && !subCategories.isEmpty()) {
                topCategoryList.setVisibility(View.VISIBLE);
                // Clearing first stops the new subcategories from being appended after the old
                // ones.
                subCategoryAdapter.clearDataHolders(true);
                subCategoryAdapter.addDataHolders(buildTopCategoryHolders(subCategories));
                topCategoryList.setAdapter(subCategoryAdapter);
            } else {
                topCategoryList.setVisibility(View.GONE);
            }
            // An empty name keeps the previous title.
            if (!TextUtils.isEmpty(category.name)) {
                titleView.setText(category.name);
            }
        } else {
            // Relies on subCategories still holding the row that was shown when the pick was made.
            for (int t = 0; t < subCategories.size(); t++) {
                if (category.categoryId.equals(subCategories.get(t).categoryId)) {
                    subCategories.get(t).bgWhite = true;
                } else {
                    subCategories.get(t).bgWhite = false;
                }
            }
            subCategoryAdapter.notifyDataSetChanged();
        }
        resetSort(); // ----排序还原
        refreshListFragment(0); // ----切换菜单刷新
    }

    /**
     * 切换菜单刷新
     *
     * @param sort
     */
    void refreshListFragment(int sort) {
        if (sort == 0) {
            hot = "-1";
        }

        if (!gridMode) {
            ProdGridFragment pgf = new ProdGridFragment();
            Action action = new Action();
            action.put("categoryId", categoryId);
            action.put("searchContent", searchContent);
            action.put("sort", sortOrder);
            action.put("sortName", sortField);
            action.put("hot", hot);
            pgf.setSerializableArgument(action);
            getChildFragmentManager().beginTransaction().replace(R.id.content, pgf, "ProdGridFragment").commit();
        } else {
            ProdListFragment pcf = new ProdListFragment();
            Action action = new Action();
            action.put("categoryId", categoryId);
            action.put("searchContent", searchContent);
            action.put("sort", sortOrder);
            action.put("sortName", sortField);
            action.put("hot", hot);
            pcf.setSerializableArgument(action);
            getChildFragmentManager().beginTransaction().replace(R.id.content, pcf, "ProdListFragment").commit();
        }
    }

    /**
     * 排序-----图标变化
     *
     * @param index
     */
    void updateSortHeaders(int index) {
        // 排序变化
        for (int x = 0; x < sortTexts.length; x++) {
            if (x == index) {
                if (x != 0) {
                    if (sortStates[x].equals("-1")) {
                        activeSortIndex = x;
                        sortOrder = "ASC";
                        sortStates[x] = "1";
                        if (lastSortIndex != -2) { // 代表-1,重置之前的状态
                            // Only an arrow left at 0→180 points down. An arrow that ended at
                            // 180→360 is already upright, so no reset animation is needed.
                            if (currentRotation == 0 && targetRotation == 180) {
                                currentRotation = currentRotation + 180;
                                targetRotation = targetRotation + 180;
                                rotateArrow(lastSortIndex, currentRotation, targetRotation);
                            }
                            lastSortIndex = -2;
                        }
                    } else {
                        lastSortIndex = x;
                        sortClicks[x]++;
                        if (sortClicks[x] % 2 == 1) {
                            arrowStart = 0;
                            arrowEnd = 180;
                            sortOrder = "DESC";
                        } else {
                            arrowStart = 180;
                            arrowEnd = 360;
                            sortOrder = "ASC";
                        }
                        rotateArrow(x, arrowStart, arrowEnd);
                    }
                } else {
                    if (lastSortIndex != -2) { // 代表-1,重置之前的状态
                        if (currentRotation == 0 && targetRotation == 180) {
                            currentRotation = currentRotation + 180;
                            targetRotation = targetRotation + 180;
                            rotateArrow(lastSortIndex, currentRotation, targetRotation);
                        }
                        lastSortIndex = -2;
                    }
                }
                sortTexts[x].setTextColor(getResources().getColor(R.color.red));
                if (sortArrows[x] != null) {
                    sortArrows[x].setImageResource(R.drawable.allow_up);
                }
            } else {
                sortStates[x] = "-1";
                sortClicks[x] = 0;
                sortTexts[x].setTextColor(getResources().getColor(R.color.gray));
                if (sortArrows[x] != null) {
                    sortArrows[x].setImageResource(R.drawable.allow_up_1);
                }
            }
        }
    }

    /**
     * 旋转动画
     *
     * @param index
     * @param start
     * @param end
     */
    private void rotateArrow(int index, float start, float end) {
        currentRotation = start;
        targetRotation = end;
        ObjectAnimator arrowRotation = ObjectAnimator.ofFloat(sortArrows[index], "rotation", start, end);
        arrowRotation.setRepeatMode(ObjectAnimator.REVERSE);
        arrowRotation.setDuration(500);
        arrowRotation.start();
    }

    /**
     * Resume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Hides the overlay if it was left open before the pause and marks it dismissed.
        if (dialogLayout != null && dialogLayout.getVisibility() == View.VISIBLE) {
            dialogLayout.setVisibility(View.GONE);
            dialogDismissed = true;
        }
        if (shopCars.size() > 0) {
            carIcon.setImageResource(R.drawable.shopping_cart_1);
        }
        // The cart is fetched only for a logged-in user, once the content view and carDao exist (the
        // rebuild with the loaded categories resumes this again); without a token the icon and
        // totals keep their last values.
        if (carDao != null && !TextUtils.isEmpty(PrefUtil.getString("token"))) {
            loadCart();
        }
        // Starts page statistics under the same string resource that onPause uses to end them.
        StatService.onPageStart(getActivity(), getString(R.string.clearing_product_list));
    }

    /**
     * 重置排序
     */
    final void resetSort() {
        sortOrder = "DESC";
        sortField = "sort_id";

        prodListArea.setVisibility(View.VISIBLE);
        if (activeSortIndex != -2) {
            sortStates[activeSortIndex] = "-1";
            for (int v = 0; v < sortTexts.length; v++) {
                if (v == 0) {
                    sortTexts[0].setTextColor(getResources().getColor(R.color.red));
                } else {
                    sortTexts[v].setTextColor(getResources().getColor(R.color.gray));
                    sortArrows[v].setImageResource(R.drawable.allow_up_1);
                }
            }
        }
        if (lastSortIndex != -2) { // 代表-1,重置之前的状态
            if (currentRotation == 0 && targetRotation == 180) {
                currentRotation = currentRotation + 180;
                targetRotation = targetRotation + 180;
                rotateArrow(lastSortIndex, currentRotation, targetRotation);
            }
            lastSortIndex = -2;
        }
    }

    /**
     * Destroy
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shopCarAdapter != null) {
            shopCarAdapter = null;
        }
        // EventBus---------取消注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新购物车
     *
     * @param refresh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshProList(ShopCarRefreshEvent refresh) {
        loadCart();
    }

    /**
     * 刷新当前商品数量
     *
     * @param size
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSize(ProdDetailsSize size) {
        // The empty-string concatenation passes text, because setText with an int would be read as
        // a resource id.
        currentNumberView.setText(size.mCurrentTotal + "");
    }

    /**
     * 刷新商品总数
     *
     * @param allDetail
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTotal(ProdAllDetails allDetail) {
        totalNumberView.setText(allDetail.total);
    }

    /**
     * 根据列表事件类型切换排序栏与商品数量栏的显示
     *
     * @param recyviewTypeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshType(RecyviewTypeBean recyviewTypeBean) {
        if (recyviewTypeBean.type.equals("down")) {
            if (prodListArea.getVisibility() == View.VISIBLE) {
                prodListArea.setVisibility(View.GONE);
            }
            if (productNumberArea.getVisibility() == View.GONE) {
                Animation translon = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out_anim);
                productNumberArea.startAnimation(translon);
                productNumberArea.setVisibility(View.VISIBLE);
            }
        } else {
            if (prodListArea.getVisibility() == View.GONE) {
                Animation transon = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out_anim_1);
                prodListArea.startAnimation(transon);
                prodListArea.setVisibility(View.VISIBLE);
            }
            if (productNumberArea.getVisibility() == View.VISIBLE) {
                Animation translon = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_hid_anim);
                productNumberArea.startAnimation(translon);
                productNumberArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pause
     */
    @Override
    public void onPause() {
        super.onPause();
        // Closes the loading dialog that onbuyNum may have opened.
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
        StatService.onPageEnd(getActivity(), getString(R.string.clearing_product_list));
    }

    /**
     * 在列表与网格展示模式之间切换
     */
    final void callBaseRefresh() {
        if (gridMode) {
            sortChangeImg.setImageResource(R.drawable.change_1);
            gridMode = false;
            ProdGridFragment pgf = new ProdGridFragment();
            Action action = new Action();
            action.put("categoryId", categoryId);
            action.put("searchContent", searchContent);
            action.put("sort", sortOrder);
            action.put("sortName", sortField);
            action.put("hot", hot);
            pgf.setSerializableArgument(action);
            getChildFragmentManager().beginTransaction().replace(R.id.content, pgf, "ProdGridFragment").commit();
        } else {
            sortChangeImg.setImageResource(R.drawable.change);
            gridMode = true;
            ProdListFragment pcf = new ProdListFragment();
            Action action = new Action();
            action.put("categoryId", categoryId);
            action.put("searchContent", searchContent);
            action.put("sort", sortOrder);
            action.put("sortName", sortField);
            action.put("hot", hot);
            pcf.setSerializableArgument(action);
            getChildFragmentManager().beginTransaction().replace(R.id.content, pcf, "ProdListFragment").commit();
        }
    }

    /**
     * 加入购物车，有规格的商品弹出规格选择
     *
     * @param detail
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onbuyNum(ProdDetail detail) {
        if (loadingHelper == null) {
            loadingHelper = new LoadingDialog(getActivity());
        }
        loadingHelper.show();
        if ("true".equals(detail.has_attr)) {
            try {
                String shopId = getActivity().getSharedPreferences("defaultStore", Context.MODE_PRIVATE).getString("STORE_ID", "1");
                String photo = detail.photo;
                String amount = detail.amount;
                String maxPrice = detail.maxPrice;
                String price = detail.price;
                String attr_json = detail.getAttr_json();
                String attrDetail = detail.getAttrDetail();
                // Both attribute strings must parse as JSON arrays. Any exception from parsing or
                // from the popup is caught with nothing done, so no popup appears.
                JSONArray jsonArray = new JSONArray(attr_json);
                JSONArray attrArray = new JSONArray(attrDetail);
                ProductDetailsPopup cocPopup = new ProductDetailsPopup(getActivity(), photo, price, maxPrice, amount, jsonArray, attrArray, PrefUtil.getString("token"), shopId);
                // The subcategory row serves only as the window anchor for showAtLocation; the
                // popup is placed at the bottom centre.
                cocPopup.showAtLocation(topCategoryList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {
            }
        } else {
            if (!TextUtils.isEmpty(PrefUtil.getString("token"))) {
                addToCart(detail, detail.online_id);
            } else {
                Intent intent = new Intent(getActivity(), Aty_Login.class);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Adds one unit, with buyNum "1", of the given online id to the store's cart.
     * AddToCartCallback receives this fragment and the product for handling the reply.
     */
    private void addToCart(ProdDetail detail, String attr_detail_id) {
        String shopId = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE).getString("STORE_ID", "1");
        LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
        param.put("token", PrefUtil.getString("token"));
        param.put("buyNum", "1");
        String shopCartUrl = "https://api.shop.example/v1/shopcart/add";
        param.put("shopId", shopId); // shopId
        param.put("onlineId", attr_detail_id); // onlineId
        HttpManager httpsInstance = HttpManager.getHttpsInstance(shopCartUrl);
        httpsInstance.doAsynPost(shopCartUrl, param, new AddToCartCallback(this, detail));
    }
}
