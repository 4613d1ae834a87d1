/*
 * Feeds a list of farm message entries (NewNongQingBean.ResultBean) into rows built from
 * R.layout.item_nongqing, reusing rows through a ViewHolder kept in each row's tag. getView fills
 * a row's picture grid, text, delete button, video block, avatar, type, address and time from one
 * bean. It also attaches click handlers that open the entry's detail page, play its video, or
 * confirm and run a delete. delete sends the request through ATFenlenixApi and, on status 200,
 * removes the matching entry from the shared list and refreshes the rows. setData swaps the list
 * that getCount, getItem, getView and delete all read.
 */
package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.activity.ContentActivity;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.bean.NewNongQingBean;
import com.fenlenix.agriculturaltechnologycloud.log.activity.VideoPlayLogActivity;
import com.fenlenix.agriculturaltechnologycloud.log.adapter.UpdateLOgGridImageAdapter;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.utils.DateUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATMyGridView;
import com.fenlenix.agriculturaltechnologycloud.view.DialogHelper;
import com.fenlenix.agriculturaltechnologycloud.view.ExpandText;
import com.fenlenix.agriculturaltechnologycloud.view.LogStarACommentView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NewMyFarmMessageAdapter extends BaseAdapter {

    private final static String TAG = NewMyFarmMessageAdapter.class.getSimpleName();
    private List<NewNongQingBean.ResultBean> list;
    private Context context;
    /**
     * isMy comes from the caller, while isManager is read once from SPUtil at construction, so a
     * later change to that stored flag shows only in adapters created afterwards. Either flag
     * makes the delete button visible.
     */
    private boolean isMy;
    private boolean isManager;

    public NewMyFarmMessageAdapter(List<NewNongQingBean.ResultBean> list, Context context, boolean isMy) {
        this.list = list;
        this.context = context;
        this.isMy = isMy;
        isManager = SPUtil.getBoolean(context, "is_mananger", false);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and getItem and getView, which
        // assume a non-null list, are not reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when a row is removed and do not identify an
        // entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NewNongQingBean.ResultBean bean = list.get(position);
        ViewHolder holder = null;
        String spitx2[]=new String[0];
        List<String> pics22 = null;
        // A row is inflated, and its holder stored as the tag, only when no recycled view is
        // offered. A recycled row reuses its holder, which is why the views below are set in both
        // the shown and hidden case; otherwise a row would keep the state of the entry it showed
        // before.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nongqing, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // With no pictures this whole block is skipped and holder.pic is hidden by the else
        // branch below.
        if(!TextUtils.isEmpty(bean.getPics())) {
            List<String> pics = null;
            String picURLs = bean.getPics();
            if(!TextUtils.isEmpty(picURLs)) {
                holder.pic.setVisibility(View.VISIBLE);
                String []  spitx=picURLs.split(",");

                  if(spitx2.length!=0){
                        pics = Arrays.asList(spitx);

                        pics22 = Arrays.asList(spitx2);
                        if(pics22.size() == 1) {
                            holder.pic.setNumColumns(2);
                        } else if(pics22.size() > 1) {
                            holder.pic.setNumColumns(3);
                        }
                        else{
                            holder.pic.setNumColumns(3);
                        }
                    } else{
                            // Pictures arrive as one comma-separated string. One picture gets a
                            // 2-column grid and more get 3; for example "a.jpg,b.jpg" splits into
                            // two items and yields 3 columns.
                            pics = Arrays.asList(spitx);

                                if(pics.size() == 1) {
                                    holder.pic.setNumColumns(2);
                                } else if(pics.size() > 1) {
                                    holder.pic.setNumColumns(3);
                                }
                        else{
                            holder.pic.setNumColumns(3);
                        }
                        }

                // A new grid adapter is built on every bind, so a recycled row's grid shows this
                // entry's pictures.
                UpdateLOgGridImageAdapter adapter = new UpdateLOgGridImageAdapter(context, pics, pics22);
                holder.pic.setAdapter(adapter);
            } else {
                holder.pic.setVisibility(View.GONE);
            }

            bean.getPics().split(",");
        } else {
            holder.pic.setVisibility(View.GONE);
        }


        holder.content.setText(bean.getContent());
        // Setting both visibilities keeps a recycled row from carrying over the previous entry's
        // delete button.
        if(isMy||isManager) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        holder.name.setText(bean.getNickname());

        // bean is captured per bind; the row removed after a successful delete is found by the
        // post id, so a list that changed before the dialog is confirmed loses the right post.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            private AlertDialog alertDialog;

            @Override
            public void onClick(View view) {
                // The listener given to the confirm dialog calls delete with the id and position
                // captured when this row was bound.
                AlertDialog.Builder builder = DialogHelper.getConfirmDialog(context, "是否删除该条农情", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        delete(bean.getId(), position);
                    }
                });

                alertDialog = builder.create();
                alertDialog.show();
            }
        });




        // A non-null video file shows the video block. The click handler also checks that the path
        // is non-empty, and only then starts VideoPlayLogActivity with the path, cover image path
        // and title.
        if (bean.getVideofile()!=null) {
            holder.relVideoPlay.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getVideoimgpath())) {
                // The cover is loaded from the service's mobile path, shows a placeholder until it
                // arrives, and is fitted and center-cropped to the view.
                Picasso.with(context).load("http://farm-service.example/mobile/" + bean.getVideoimgpath()).placeholder(R.drawable.rz_mrx_bg).fit().centerCrop().into(holder.imgVideoBg);

            }
            holder.txtVideoLength.setVisibility(View.GONE);
            holder.imgVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("VideoUrl", bean.getVideofile() + "");
                    if (!TextUtils.isEmpty(bean.getVideofile())) {
                        context.startActivity(new Intent(context, VideoPlayLogActivity.class)
                                .putExtra("path", bean.getVideofile())
                                .putExtra("imgurl", bean.getVideoimgpath())
                                .putExtra("title", bean.getTitle()));
                    }

                }
            });

        } else {
            holder.relVideoPlay.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getPhoto())) {
            // Avatars are loaded at 100x100 from the service host. Without a photo the default
            // avatar resource is set directly, which also replaces any picture left from a
            // recycled row.
            Picasso.with(context).load("http://farm-service.example//"+bean.getPhoto()).resize(100,100).placeholder(R.drawable.yibanyonghu_tx_icon).into(holder.civCenterphoto);
        } else {
            holder.civCenterphoto.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }
        // Appending an empty string turns the value into text, so setText takes the CharSequence
        // overload whatever getType returns.
        holder.type.setText(bean.getType()+"");
        holder.updatelocation.setText(bean.getAddress());

        String currentTime = DateUtil.getCurrentTimeFormat(bean.getCreatetime());
        holder.time.setText(currentTime);
        // Tapping the row opens ContentActivity for this entry. The bundle carries its id and
        // title, plus fixed idtype, href and type values.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                intent.setClass(context, ContentActivity.class);
                bundle.putString("idtype","1");
                bundle.putString("href", "1");
                bundle.putString("titleName",bean.getTitle());
                bundle.putInt("id", bean.getId());
                bundle.putString("type", "农情");
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the adapter holds the caller's
     * list object itself, so removals made by delete are seen by the caller too.
     */
    public void setData(List<NewNongQingBean.ResultBean> list) {
        if(list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * 删除农情
     *
     * @param postId farmmessage表id
     */
    public void delete(final int postId, final int position) {
        // The post id is sent as a string. On a network error only a toast is shown, and the list
        // is left unchanged.
        ATFenlenixApi.deletefarmmessage(context, postId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, e.getMessage() + "");
                Toast.makeText(context, "删除失败请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response + "");
                // An empty response is logged and otherwise ignored, with no toast.
                if (!TextUtils.isEmpty(response)) {
                    HashMap<String, Object> res = JsonUtil.parseJsonToMap(response);
                    // status is unboxed from the parsed map, so it must be present and stored as a
                    // Double, or this line throws.
                    double status = (double) res.get("status");
                    String message = (String) res.get("msg");
                    // Only status 200 changes the list; any other status leaves it as it is. The
                    // server's msg is toasted in both cases.
                    if (status == 200) {
                        // Removes the row with the deleted post id, so a list that changed
                        // meanwhile still loses the right row.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == postId) {
                                list.remove(i);
                                // The loop stops at the first match, so only one row is removed
                                // even if the same id appears twice.
                                break;
                            }
                        }
                        notifyDataSetChanged();
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    static class ViewHolder {

        @BindView(R.id.civ_centerphoto)
        CircleImageView civCenterphoto;
        @BindView(R.id.account_role_type)
        ImageView accountRoleType;
        @BindView(R.id.account_role_type2)
        ImageView accountRoleType2;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.job)
        TextView job;
        @BindView(R.id.noticejob)
        TextView noticejob;

        @BindView(R.id.servicearea)
        TextView servicearea;

        @BindView(R.id.notice)
        TextView notice;


        @BindView(R.id.content)
        ExpandText content;
        @BindView(R.id.pic)
        ATMyGridView pic;
        @BindView(R.id.img_upload_log_voice_play)
        View imgUploadLogVoicePlay;
        @BindView(R.id.rl_upload_log_voice_play)
        RelativeLayout rlUploadLogVoicePlay;
        @BindView(R.id.txt_voice_length)
        TextView txtVoiceLength;
        @BindView(R.id.lin_voice)
        LinearLayout linVoice;
        @BindView(R.id.img_video_bg)
        ImageView imgVideoBg;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.txt_video_length)
        TextView txtVideoLength;
        @BindView(R.id.rel_video_play)
        LinearLayout relVideoPlay;
        @BindView(R.id.updatelocation)
        TextView updatelocation;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.txt_item_mine_likenum)
        TextView txtItemMineLikenum;
        @BindView(R.id.txt_item_mine_zujinum)
        TextView txtItemMineZujinum;
        @BindView(R.id.txt_item_mine_comment)
        TextView txtItemMineComment;
        @BindView(R.id.comments)
        LogStarACommentView comments;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
