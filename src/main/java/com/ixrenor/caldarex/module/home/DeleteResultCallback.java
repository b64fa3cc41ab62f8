/*
 * Handles the server reply to a cart delete request for ProdClassilyListFragment. A status of 3000
 * reloads the cart through the fragment and shows the delete-success toast, and any other status
 * shows the delete-failure toast. A reply that is not valid JSON only prints its stack trace.
 */
package com.ixrenor.caldarex.module.home;

import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.R;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResultCallback implements HttpCallback {
   DeleteResultCallback(ProdClassilyListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(String result) {
      try {
         JSONObject object = new JSONObject(result);
         // A missing status key also throws JSONException, which ends in the catch with no toast.
         int status = object.getInt("status");
         if(status == 3000) {
            this.fragment.loadCart();
            Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.public_delete_success), Toast.LENGTH_SHORT).show();
         } else {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.public_delete_lose), Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onFailure(Exception e) {
   }

   final ProdClassilyListFragment fragment;
}
