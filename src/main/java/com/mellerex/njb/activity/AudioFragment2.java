/*
 * The BaseFrament counterpart of AudioActivity2 carries the same audio fields, and its addContent
 * takes a MyAskUpReq.AskContent.
 */
package com.mellerex.njb.activity;

import android.app.Dialog;

import com.mellerex.njb.model.requestmodel.MyAskUpReq;

public class AudioFragment2 extends BaseFrament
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
}
