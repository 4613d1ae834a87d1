/*
 * Fetches the expert specialty or profession list by posting the first argument. The
 * ExpertSkillOrProfessionRes is logged and forwarded to an optional listener without status
 * checks.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ExpertSkillOrProfessionRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 专家-专长/职业列表
 */
public class ExpertSkillOrProfessionTask extends AsyncTaskEx<String, Void, ExpertSkillOrProfessionRes>
{

    private Activity mActivity = null;

    public ExpertSkillOrProfessionTask(Activity act)
    {
        mActivity = act;
    }

    private OnTaskStatusListener<ExpertSkillOrProfessionRes> listener = null;

    public void setListener(OnTaskStatusListener<ExpertSkillOrProfessionRes> l)
    {
        listener = l;
    }

    @Override
    protected ExpertSkillOrProfessionRes doInBackground(String... params)
    {
        // The request runs first, so the logs below run after it completes, even when the result
        // is null.
        ExpertSkillOrProfessionRes msgRes = CommonAccessor.getResult(Config.URL_GET_SKILLORPROFESSION_LIST, params[0], ExpertSkillOrProfessionRes.class);

        // All three lines log at error level under one tag; concatenation prints null for a
        // missing result instead of throwing.
        Log.e("MineExpertMsgAct", "url="+Config.URL_GET_SKILLORPROFESSION_LIST);
        Log.e("MineExpertMsgAct", "params[0]="+params[0]);
        Log.e("MineExpertMsgAct", "result="+msgRes);
        return msgRes;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if(listener != null)
            listener.onPreExecute();
    }

    @Override
    protected void onPostExecute(ExpertSkillOrProfessionRes result)
    {

        super.onPostExecute(result);
        // The listener receives the result as returned, null included.
        if(listener != null) {
            listener.onPostExecute(result);
        }
    }

}
