/*
 * Declares the same audio state as AudioActivity, but its addContent takes a MyAskUpReq.AskContent
 * instead of a ContentItem.Content. The lifecycle overrides have empty bodies, and getContentView
 * returns 0.
 */
package com.mellerex.njb.activity;

import android.app.Dialog;

import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;

public class AudioActivity2 extends BaseTBFragmentAct
{
    public void resetLog()
    {

    }

    public int curSoundCount; // 当前录音数
    public final int MAX_SOUND_COUNT = 2; // 音频最多2个
    public String recordPath = null;

    public void addContent(MyAskUpReq.AskContent content)
    {

    }

    public Dialog d_audio;

    @Override
    public void findViews()
    {

    }

    @Override
    public void setListener()
    {

    }

    @Override
    public void init()
    {

    }

    @Override
    public int getContentView()
    {
        return 0;
    }
}
