/*
 * Binds a list of service log entries (ATServiceContent.DataBean) to rows of the item_uplog
 * layout, showing author, role badges, service area, text, audio, video, images and like, view and
 * comment counts. getView fills a recycled ViewHolder and attaches click handlers. Taps open other
 * screens, report through CommontListener, or call ATFenlenixApi to like, unlike or delete; those
 * callbacks then edit the shared list and call notifyDataSetChanged to redraw. Audio is shared by
 * all rows through MediaManager and three fields that remember which entry last played and which
 * icon is animating.
 */
package com.fenlenix.agriculturaltechnologycloud.log.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.log.activity.ServiceContentActivity;
import com.fenlenix.agriculturaltechnologycloud.log.activity.VideoPlayLogActivity;
import com.fenlenix.agriculturaltechnologycloud.log.bean.ATServiceContent;
import com.fenlenix.agriculturaltechnologycloud.log.bean.LogPriseBean;
import com.fenlenix.agriculturaltechnologycloud.log.bean.LogResultBean;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.Address;
import com.fenlenix.agriculturaltechnologycloud.utils.ImageUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.MediaManager;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATMyGridView;
import com.fenlenix.agriculturaltechnologycloud.view.DialogHelper;
import com.fenlenix.agriculturaltechnologycloud.view.ExpandText;
import com.fenlenix.agriculturaltechnologycloud.view.LogStarACommentView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class UpdateLogAdapter extends BaseAdapter {
    private List<ATServiceContent.DataBean> list=new ArrayList<>();
    private Context context;
    /**
     * Liked and not-liked icons, loaded once in the constructor and reused for every row's like
     * counter.
     */
    private final Drawable zanguo;
    private final Drawable weizan;
    /**
     * Voice icon view that is currently animating, shared across all rows; it is null when no clip
     * is playing or after a clip completes.
     */
    private View viewanim;
    /**
     * Toggle used when the same entry is tapped again: false after that entry starts playing, and
     * true after a tap that only stopped it, so the next tap plays it again.
     */
    private boolean voiceflag =true;
    /**
     * Id of the entry whose audio was started last, or -1 before any playback; getView and the
     * click handler compare it with each row's id.
     */
    private int voicelogId=-1;
    public CommontListener listener;
    /**
     * userType from preferences, -1 if absent; replying to a named commenter is forwarded only
     * when it equals 2.
     */
    private final int type;
    private String accountid;
    private final String username;
    /**
     * Holds the last delete confirmation dialog so the delete error callback can dismiss it.
     */
    private AlertDialog alertDialog;
    private boolean isManager;

    /**
     * Reads the account id, user name, user type and manager flag from preferences once, so later
     * preference changes are not seen by an existing adapter.
     */
    public UpdateLogAdapter(Context context) {
        this.context = context;
        accountid = SPUtil.getString(context,"accountId","");
        username = SPUtil.getString(context,"userName","");

        zanguo = context.getResources().getDrawable(R.drawable.dianzan_ok_icon);
        // setCompoundDrawables draws a drawable using its bounds, so both icons get bounds here;
        // both use the liked icon's size so the counter does not shift when the icon swaps.
        zanguo.setBounds(0,0,zanguo.getMinimumWidth(),zanguo.getMinimumHeight());
        weizan = context.getResources().getDrawable(R.drawable.dianzan_icon);
        weizan.setBounds(0,0,zanguo.getMinimumWidth(),zanguo.getMinimumHeight());
        type = SPUtil.getInt(context,"userType",-1);

        isManager = SPUtil.getBoolean(context,"is_mananger",false);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // splitSmall starts empty and stringsSmall null, so an entry without small pictures sizes
        // its grid from the full picture list and gives the grid adapter a null small list.
        String[] splitSmall = new String[0];
        List<String> stringsSmall = null;

        final ATServiceContent.DataBean dataBean = list.get(position);
        final ViewHolder viewHolder;
        if (convertView ==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_uplog,null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Maps the entry's role type to the pair passed to ImageUtil.loadTypeIcon: 0 becomes 3
        // with 30002, 1 or 2 keep their value with 30001, and 3 gets 30002; any other value keeps
        // roleid 0.
        int roleType = dataBean.getRoleType();
        int roleid=0;
        switch (roleType){
            case 0:
                roleType=3;
                roleid=30002;
                break;
            case 1:
            case 2:
                roleid=30001;
                break;
            case 3:
                roleid=30002;
                break;
        }
        String photo = dataBean.getPhoto();
        Log.e("photo",photo+"");
        // Without a photo path the default avatar resource is set, which also clears a photo left
        // by a recycled row.
        if (!TextUtils.isEmpty(photo)){


            ImageUtil.loadTypeIcon(context,viewHolder.civCenterphoto,photo,roleType,roleid);

        }else {
            viewHolder.civCenterphoto.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }

        //姓名
        if (!TextUtils.isEmpty(dataBean.getAccountName())){
            viewHolder.name.setText(dataBean.getAccountName());
        }else {
            viewHolder.name.setText("未知");
        }

        //服务区域
        String servicearea=dataBean.getServiceArea();
        // A value containing a comma is treated as a JSON address: backslashes (the regex matches
        // a single backslash) and square brackets are stripped, and the result is parsed into
        // Address. Each part equal to null or the text null becomes empty. The parts are joined
        // with no separator, so a province and county with a null city and town show as the
        // province followed by the county.
        if (!TextUtils.isEmpty(servicearea)){
            if (servicearea.contains(",")){
                servicearea = servicearea.replaceAll("\\\\","");
                servicearea = servicearea.replace("[", "");
                servicearea = servicearea.replace("]", "");
                Address address= JsonUtil.parseJsonToBean(servicearea, Address.class);
                String province = address.getProvince();
                String city = address.getCity();
                String county = address.getCounty();
                String town = address.getTown();
                if (TextUtils.isEmpty(province)||"null".equals(province))
                    province="";
                if (TextUtils.isEmpty(city)||"null".equals(city))
                    city="";
                if (TextUtils.isEmpty(county)||"null".equals(county))
                    county="";
                if (TextUtils.isEmpty(town)||"null".equals(town))
                    town="";
                viewHolder.noticejob.setText(province+city+county+town);
            }else{
                // A value without a comma is shown unchanged.
                viewHolder.noticejob.setText(servicearea);
            }
        }else{
            viewHolder.noticejob.setText("未知");
        }

        //点赞数
        int pointpraise = dataBean.getPointpraise();
        // Counts are turned into text by concatenation, because setText with a bare int would be
        // read as a string resource id.
        viewHolder.likenum.setText(pointpraise+"");
        //浏览数
        int visitcount = dataBean.getVisitcount();
        viewHolder.pointnum.setText(visitcount+"");

        viewHolder.type.setText(dataBean.getTypeName());
        viewHolder.time.setText(dataBean.getCreatetime());

        if (!TextUtils.isEmpty(dataBean.getRoleName())){
            viewHolder.job.setText(dataBean.getRoleName());
        }else {
            viewHolder.job.setText("未知");
        }

        // Role type 2 shows the first badge, 1 shows the second, and 0 or 3 hide both.
        if (dataBean.getRoleType()!=0){
            if (dataBean.getRoleType()==2){
                viewHolder.accountRoleType.setVisibility(View.VISIBLE);
                viewHolder.accountRoleType2.setVisibility(View.INVISIBLE);
            }else if (dataBean.getRoleType()==1){
                viewHolder.accountRoleType2.setVisibility(View.VISIBLE);
                viewHolder.accountRoleType.setVisibility(View.INVISIBLE);
            }else if (dataBean.getRoleType()==3){
                viewHolder.accountRoleType2.setVisibility(View.INVISIBLE);
                viewHolder.accountRoleType.setVisibility(View.INVISIBLE);
            }
        }else{
            viewHolder.accountRoleType2.setVisibility(View.INVISIBLE);
            viewHolder.accountRoleType.setVisibility(View.INVISIBLE);
        }
        //是否点赞
        boolean praise = dataBean.isPraise();
        // The icon follows the entry's isPraise flag, which setPraise and setUnPraise change
        // before redrawing.
        if (praise){
            viewHolder.likenum.setCompoundDrawables(zanguo,null,null,null);
        }else {
            viewHolder.likenum.setCompoundDrawables(weizan,null,null,null);
        }
        Log.e("getContent",""+dataBean.getContent());
        // When the content is empty, the title is shown in its place.
        if (TextUtils.isEmpty(dataBean.getContent())){
            viewHolder.content.setText(dataBean.getTitle());
        }else {
            viewHolder.content.setText(dataBean.getContent());
        }

        // The audio length is shown in seconds with an s suffix.
        if (dataBean.isAudio()){
            viewHolder.voiceLin.setVisibility(View.VISIBLE);
            viewHolder.voiceLength.setText(dataBean.getAudiolen()+"s");

            // For a row that is not the last played entry, the icon is reset to the still frame
            // only while some other icon is animating; otherwise it keeps whatever state it had.
            if (voicelogId != dataBean.getId()){
                if (viewanim!=null){
                    viewHolder.voicePlay.setBackgroundResource(R.drawable.yuyin04);
                    Log.e("VVVVVV","1");
                }else {
                    Log.e("VVVVVV","2");
                }
            }else {
                // For the last played entry, the animation restarts on the stored viewanim (the
                // icon that began playback, not necessarily this holder's icon) while MediaManager
                // reports playing, or that icon is reset once playback has stopped.
                if (MediaManager.isPlay()){
                    if (viewanim!=null){
                        Log.e("VVVVVV","3");
                        viewanim.setBackgroundResource(R.drawable.voice_play);
                        AnimationDrawable drawable = (AnimationDrawable) viewanim.getBackground();
                        drawable.start();
                    }
                }else {
                    Log.e("VVVVVV","4");
                    if (viewanim!=null){
                        viewanim.setBackgroundResource(R.drawable.yuyin04);
                    }
                }
            }
            viewHolder.voiceLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    //还原
                    if (viewanim!=null){
                        // Any clip in progress is stopped and its icon reset before deciding what
                        // to play. Tapping the playing entry therefore stops it, and tapping
                        // another entry switches to it.
                        viewanim.setBackgroundResource(R.drawable.yuyin04);
                        MediaManager.pause();
                        MediaManager.release();
                        viewanim = null ;
                    }
                    //点击的是同一个item
                    if (voicelogId== dataBean.getId()){
                        // Same entry: voiceflag true means the last tap on it was only a stop, so
                        // play it again. Otherwise the stop above was all this tap does, and the
                        // flag is set so the next tap plays. Example: first tap plays, second
                        // stops, third plays.
                        if (voiceflag){
                            viewanim = v.findViewById(R.id.img_upload_log_voice_play);
                            viewanim.setBackgroundResource(R.drawable.voice_play);
                            AnimationDrawable drawable = (AnimationDrawable) viewanim.getBackground();
                            drawable.start();
                            Log.e("VOICE", "http://media.example//mobile/" + dataBean.getAudiofile());
                            // On completion the icon returns to the still frame and viewanim is
                            // cleared, so the next tap skips the stop step.
                            MediaManager.playSound("http://media.example//mobile/" + dataBean.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    viewanim.setBackgroundResource(R.drawable.yuyin04);
                                    viewanim=null;
                                }
                            });
                            voicelogId = dataBean.getId();
                            voiceflag =false;
                        }else {
                            voiceflag=true;
                        }
                    }else {
                        // A different entry (or the first tap ever, when voicelogId is -1) always
                        // starts playback and records its id with voiceflag false.
                        viewanim = v.findViewById(R.id.img_upload_log_voice_play);
                        viewanim.setBackgroundResource(R.drawable.voice_play);
                        AnimationDrawable drawable = (AnimationDrawable) viewanim.getBackground();
                        drawable.start();
                        Log.e("VOICE", "http://media.example//mobile/" + dataBean.getAudiofile());
                        MediaManager.playSound("http://media.example//mobile/" + dataBean.getAudiofile(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                viewanim.setBackgroundResource(R.drawable.yuyin04);
                                viewanim=null;
                            }
                        });
                        voicelogId = dataBean.getId();
                        voiceflag =false;
                    }
                }
            });
        }else {
            viewHolder.voiceLin.setVisibility(View.GONE);
        }

        if (dataBean.isVideo()){
            viewHolder.relVideoPlay.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dataBean.getVideoimgpath())){
                // The thumbnail is fetched by Picasso from the media host plus the stored path,
                // with a placeholder, scaled to fill the view.
                Picasso.with(context)
                        .load("http://media.example/mobile/"+dataBean.getVideoimgpath())
                        .placeholder(R.drawable.rz_mrx_bg)
                        .fit()
                        .centerCrop()
                        .into(viewHolder.imgVideoBg);
            }
            viewHolder.txtVideoLength.setVisibility(View.GONE);
            // The player opens only when the entry has a video file path; the path, thumbnail path
            // and title go along as extras.
            viewHolder.imgVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("VideoUrl",""+dataBean.getVideofile());
                    if (!TextUtils.isEmpty(dataBean.getVideofile())){
                        context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                                .putExtra("path",dataBean.getVideofile())
                                .putExtra("imgurl",dataBean.getVideoimgpath())
                                .putExtra("title",dataBean.getTitle()));
                    }
                }
            });
        }else {
            viewHolder.relVideoPlay.setVisibility(View.GONE);
        }


        dataBean.getPraiseList();
        // The comment counter shows the size of the reply list, or 0 when it is null, so
        // setCommentPeople raises it by adding to that list.
        List<ATServiceContent.ReplyListBean> replyList = dataBean.getReplyList();
        int replynum;
        if (replyList==null){
            replynum=0;
        }else {
            replynum=replyList.size();
        }
        viewHolder.txtitemminecomment.setText(replynum+"");

        String pics = dataBean.getPics();
        if (!TextUtils.isEmpty(pics)){
            viewHolder.pic.setVisibility(View.VISIBLE);
            // Pictures are comma-separated paths; the full list and, when present, the small list
            // are both handed to the grid adapter.
            String [] split = pics.split(",");
            List<String> strings = Arrays.asList(split);
            if (!TextUtils.isEmpty(dataBean.getPics_small())){
                splitSmall = dataBean.getPics_small().split(",");
                stringsSmall=new ArrayList<>();
            }
            // One picture uses two columns and more than one use three. For example "a.jpg" gives
            // 2 and "a.jpg,b.jpg" gives 3. The small list decides when it exists; otherwise the
            // full list does.
            if (splitSmall.length!=0){
                stringsSmall = Arrays.asList(splitSmall);
                if (stringsSmall.size()==1){
                    viewHolder.pic.setNumColumns(2);
                }else if (stringsSmall.size()>1){
                    viewHolder.pic.setNumColumns(3);
                }else {
                    viewHolder.pic.setNumColumns(3);
                }
            }else {
                if (strings.size()==1){
                    viewHolder.pic.setNumColumns(2);
                }else if (strings.size()>1){
                    viewHolder.pic.setNumColumns(3);
                }else {
                    viewHolder.pic.setNumColumns(3);
                }
            }
            UpdateLOgGridImageAdapter adapter = new UpdateLOgGridImageAdapter(context, strings,stringsSmall);
            viewHolder.pic.setAdapter(adapter);
        }else {
            viewHolder.pic.setVisibility(View.GONE);
        }

        viewHolder.location.setText(dataBean.getServiceplace());

        // A final copy of the holder lets the like callbacks re-enable this row's counter.
        final ViewHolder clickHolder =viewHolder;

        viewHolder.likenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current isPraise value at tap time picks unlike or like. The counter stays
                // unclickable until the network callback re-enables it.
                int sourceid = dataBean.getId();
                if (dataBean.isPraise()){
                    setUnPraise(sourceid,position,clickHolder);
                    //防止连拍取消点赞
                    clickHolder.likenum.setClickable(false);
                }else {
                    setPraise(sourceid,position,clickHolder);
                    //防止连拍点赞
                    clickHolder.likenum.setClickable(false);
                }
            }
        });
        //设置当前item的单击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加浏览量
                int visitcount = dataBean.getVisitcount();
                // The view count is raised only in the local bean before opening the detail screen
                // with the entry id and title; the redraw then shows the new count.
                visitcount+=1;
                dataBean.setVisitcount(visitcount);
                Intent intent = new Intent(context, ServiceContentActivity.class);
                intent.putExtra("id",dataBean.getId());
                intent.putExtra("title" , dataBean.getTitle());
                context.startActivity(intent);
                notifyDataSetChanged();
            }
        });

        viewHolder.txtitemminecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A direct comment is reported with reply id -1 and an empty target name.
                if (listener!=null)
                    listener.comment(dataBean.getId(),position,-1,"");

            }
        });

        viewHolder.comments.setReplyPeopleListener(new LogStarACommentView.ReplyPeople() {
            @Override
            public void setReply(int sourceid, String targetname) {
                // Replies to a named person in the comment view are forwarded only for user type
                // 2.
                if (listener!=null&&type==2)
                    listener.comment(dataBean.getId(),position,sourceid,targetname);
            }
        });

        // The delete control is shown and wired only when the manager preference was true at
        // construction.
        if (isManager){
            viewHolder.img_delete.setVisibility(View.VISIBLE);
            viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion runs only after the user confirms the dialog; the dialog is kept in
                    // alertDialog for the error path.
                    AlertDialog.Builder confirmDialog = DialogHelper.getConfirmDialog(context, "是否删除该条日志", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delete(dataBean.getId(),position);
                        }
                    });
                    alertDialog = confirmDialog.create();
                    alertDialog.show();
                }
            });
        }else {
            viewHolder.img_delete.setVisibility(View.GONE);
        }


        return convertView;
    }
    /**
     * Sends the delete request with the entry id and account id as strings. On success it removes
     * the item at the position captured when the row was bound.
     */
    private void delete(int id, final int position) {
        ATFenlenixApi.deleteLog(context, id + "", "" + accountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "删除失败！请稍后再试", Toast.LENGTH_SHORT).show();
                Log.e("ContentValues", "onError: "+e );
                // Only the error path dismisses the stored dialog explicitly.
                alertDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ContentValues", "" + response);
                if (!TextUtils.isEmpty(response)) {
                    HashMap<String, Object> res = JsonUtil.parseJsonToMap(response);
                    // The status is cast to Double, so the JSON parser must return numbers as
                    // Double; success is a status of 200.
                    double status = (Double) res.get("status");
                    String message = (String) res.get("message");
                    if (status == 200) {
                        // Removes by looking up the element at the captured position and then
                        // removing that object.
                        list.remove(list.get(position));
                        notifyDataSetChanged();
                    }
                    // The server's message is shown whether or not the status was 200.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Holds the row's views, bound by ButterKnife from ids in two generated R classes; each id
     * must exist in item_uplog, since a required binding fails when its view is missing.
     */
    static class ViewHolder {
        @BindView(R.id.civ_centerphoto)
        CircleImageView civCenterphoto;
        @BindView(com.mellerex.njb.R.id.noticejob)
        TextView noticejob;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.notice)
        TextView notice;
        @BindView(com.mellerex.njb.R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(com.mellerex.njb.R.id.rel_video_play)
        LinearLayout relVideoPlay;
        @BindView(com.mellerex.njb.R.id.type)
        TextView type;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.job)
        TextView job;
        @BindView(com.mellerex.njb.R.id.txt_item_mine_likenum)
        TextView likenum;
        @BindView(com.mellerex.njb.R.id.txt_item_mine_zujinum)
        TextView pointnum;
        @BindView(R.id.servicearea)
        TextView servicearea;
        @BindView(com.mellerex.njb.R.id.img_upload_log_voice_play)
        View voicePlay;
        @BindView(com.mellerex.njb.R.id.txt_voice_length)
        TextView voiceLength;
        @BindView(R.id.lin_voice)
        LinearLayout voiceLin;
        @BindView(com.mellerex.njb.R.id.content)
        ExpandText content;
        @BindView(com.mellerex.njb.R.id.img_video_bg)
        ImageView imgVideoBg;
        @BindView(R.id.txt_video_length)
        TextView txtVideoLength;
        @BindView(com.mellerex.njb.R.id.pic)
        ATMyGridView pic;
        @BindView(R.id.updatelocation)
        TextView location;
        @BindView(R.id.account_role_type)
        ImageView accountRoleType;
        @BindView(R.id.account_role_type2)
        ImageView accountRoleType2;
        @BindView(R.id.txt_item_mine_comment)
        TextView txtitemminecomment;
        @BindView(R.id.comments)
        LogStarACommentView comments;
        @BindView(com.mellerex.njb.R.id.img_delete)
        LinearLayout img_delete;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    /**
     * A null list is ignored. Otherwise the caller's list becomes the adapter's backing list
     * itself, so later removals and edits here change the caller's list too.
     */
    public void setData(List<ATServiceContent.DataBean> list) {
        if (list!=null){
            this.list = list;

            notifyDataSetChanged();
        }

    }
    /**
     * Releases the shared MediaManager player only when it reports playing.
     */
    public void stopAudio(){
        if (MediaManager.isPlay()){
            MediaManager.release();
        }
    }

    /**
     * Sends a like for the entry. The counter is made clickable again on both error and response.
     * On status 200 the bean is marked liked, its like count rises by one, and an entry with the
     * current user name is put at the front of its praise list.
     */
    public void setPraise(int id, final int position, final ViewHolder holder) {
        ATFenlenixApi.priseLog(context, ""+accountid, id + "", new StringCallback() {

            private ATServiceContent.PraiseListBean praiseListBean;

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("start_error", "" + e.getMessage());
                Toast.makeText(context, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
                holder.likenum.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ContentValues", "chenggong" + response);
                holder.likenum.setClickable(true);
                LogPriseBean logPriseBean = JsonUtil.parseJsonToBean(response, LogPriseBean.class);
                if (logPriseBean.getStatus()==200){
                    list.get(position).setPraise(true);
                    list.get(position).setPointpraise(list.get(position).getPointpraise()+1);
                    List<ATServiceContent.PraiseListBean> praiseList = list.get(position).getPraiseList();
                    // A null or empty praise list is replaced by a new list before the new entry
                    // is added.
                    if (praiseList==null||praiseList.size()<1){
                        praiseList=new ArrayList<>();
                    }
                    praiseListBean = new ATServiceContent.PraiseListBean();
                    praiseListBean.setAccountName(username);
                    for (int i = 0; i < praiseList.size(); i++) {
                    }
                    praiseList.add(0,praiseListBean);
                    list.get(position).setPraiseList(praiseList);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows a just-posted comment at the front of the entry's reply list, creating the list if
     * null. The author name falls back to a fixed label when empty. Position must be the one
     * reported through CommontListener.
     */
    public void setCommentPeople(LogResultBean resultBean,int position) {
        ATServiceContent.DataBean dataBean = list.get(position);
        List<ATServiceContent.ReplyListBean> replyList = dataBean.getReplyList();
        if (replyList==null){
            replyList=new ArrayList<>();
        }
        ATServiceContent.ReplyListBean replyListBean = new ATServiceContent.ReplyListBean();
        replyListBean.setContent(resultBean.getResult().getContent());

        if (!TextUtils.isEmpty(resultBean.getResult().getAccountname())){
            replyListBean.setAccountname(resultBean.getResult().getAccountname());
        }else {
            replyListBean.setAccountname("未知");
        }
        // Adding to the reply list is what raises the comment count on the next redraw, because
        // getView counts that list.
        replyList.add(0,replyListBean);
        dataBean.setReplyList(replyList);

        notifyDataSetChanged();

    }

    /**
     * Sends an unlike for the entry and restores clickability on both error and response. The
     * error path shows no message.
     */
    public void setUnPraise(int id, final int position, final ViewHolder holder) {
        ATFenlenixApi.unpriseLog(context, ""+accountid, id + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                holder.likenum.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("ContentValues","quxiao "+response);
                holder.likenum.setClickable(true);
                // Success is judged by the raw response text containing 200 anywhere, not by a
                // parsed status field.
                if (response.contains("200")){
                    list.get(position).setPraise(false);
                    // On success the flag is cleared and the like count drops by one; the praise
                    // list is set back unchanged.
                    list.get(position).setPointpraise(list.get(position).getPointpraise()-1);
                    List<ATServiceContent.PraiseListBean> praiseList = list.get(position).getPraiseList();
                    for (int i = 0; i < praiseList.size(); i++) {
                        
                    }
                    list.get(position).setPraiseList(praiseList);
                    notifyDataSetChanged();
                }
            }

        });

    }
    //监听被评论的人
    public interface CommontListener{
        /**
         * Reports a comment request: the entry id, its row position, the reply id (-1 for a direct
         * comment) and the name of the person replied to (empty for a direct comment).
         */
        void comment(int id ,int position ,int replyid, String targetName);
    }
    /**
     * Only one listener is held, and each call replaces the previous one; with none set, comment
     * taps do nothing.
     */
    public void setCommontListener(CommontListener listener){
        this.listener=listener;

    }

}
