/*
 * Fetches the product type list from Config.URL_GET_TYPELIST. When the server reports success, it
 * caches that list in shared-preference storage under "product_list". The listener sees the result
 * first and the cache write follows, using the Activity given to the constructor to reach the
 * storage.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ProductList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class ProductListTask extends AsyncTaskEx<String, Void, ProductList> {

    /**
     * Context for the storage lookup in onPostExecute.
     */
    private Activity mActivity = null;
    private OnTaskStatusListener<ProductList> listener = null;

    public ProductListTask(Activity act) {
        this.mActivity = act;
    }

    public void setListener(OnTaskStatusListener<ProductList> l) {
        this.listener = l;
    }

    @Override
    protected ProductList doInBackground(String... params) {
        // Only params[0] is sent as the request body.
        ProductList model = CommonAccessor.getResult(Config.URL_GET_TYPELIST,
                params[0], ProductList.class);
        return model;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(ProductList result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }
        // The null check comes first so Utils.isOK never receives null. A failed or missing
        // response leaves any previously cached list under "product_list" untouched.
        if (result != null && Utils.isOK(result)) {
            StorageFactory.getInstance().getSharedPreference(mActivity)
                    .saveDao("product_list", result);
        }
    }

}
