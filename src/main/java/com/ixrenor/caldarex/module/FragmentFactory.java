/*
 * Maps an Action's type string to a new fragment instance, passing the Action along as the
 * fragment's serializable argument.
 */
package com.ixrenor.caldarex.module;

import android.support.v4.app.Fragment;

import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;
import com.ixrenor.caldarex.module.mine.AccountSettingFragment;
import com.ixrenor.caldarex.module.mine.MyCouponFragment;
import com.ixrenor.caldarex.module.mine.MyMessageFragment;

public final class FragmentFactory {

    public static Fragment createFragment(Action object) {

        // type stays empty only for a null Action, which the next check rejects anyway. A null
        // type simply matches nothing, because the literal is the receiver of equals.
        String type = "";

        if (object != null) {
            type = object.type;
        }

        if (object != null) {
                    if ("MyMessageFragment".equals(type)) {
                MyMessageFragment fm = new MyMessageFragment();
                fm.setSerializableArgument(object);
                return fm;
            } else if ("MyCouponFragment".equals(type)) {
                MyCouponFragment fm = new MyCouponFragment();
                fm.setSerializableArgument(object);
                return fm;
            } else if ("ProdClassilyListFragment".equals(type)) {
                ProdClassilyListFragment fm = new ProdClassilyListFragment();
                fm.setSerializableArgument(object);
                return fm;
            }else if ("AccountSettingFragment".equals(type)) {
            	AccountSettingFragment fm = new AccountSettingFragment();
                return fm;
            }
        }
        // Reached for a null Action and for any type not listed above.
        return null;
    }
}
