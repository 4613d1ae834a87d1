/*
 * Loads the user's contact tree from the network and shows it as a list of farmer entries.
 * initData sends a NewContactRequest through NetRequestTask. requestCallback parses the response's
 * farmerList JSON into TechUserTree roots. addDirectFarmerNodes then moves each node's direct user
 * children under a new "直属农户" child. Finally the roots are copied into visibleTrees, the list the
 * adapter was built on. The base-class hooks at the end forward to initViews, bindListeners and
 * initData; initData relies on the title views and the adapter that findViews set up.
 */
package com.mellerex.njb.activity.newcontact;

import android.view.View;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adapter.FarmerListAdapter;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.net.NetRequestTask;
import com.mellerex.njb.net.RequestCallback;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.model.NewContactModel.NewContact;
import com.mellerex.njb.model.NewContactModel.TechUserTree;
import com.mellerex.njb.model.requestmodel.NewContactRequest;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.RefreshListView;
import com.mellerex.parser.JsonMapperUtils;

import java.util.ArrayList;
import java.util.List;

public class MailListAddFarmerAct extends BaseTBFragmentAct
{
    RefreshListView farmerListView;
    
    private NetRequestTask requestTask = null;
    
    NewContactModel contactModel = null;
    
    /**
     * Holds the parsed roots of the latest response; it is cleared and refilled on each parsed
     * result, then restructured in place by addDirectFarmerNodes.
     */
    List<TechUserTree> userTrees = new ArrayList<TechUserTree>();
    
    /**
     * The adapter keeps this exact list object, so updates must change its contents and call
     * notifyDataSetChanged; assigning a new list to this field would leave the adapter showing the
     * old one.
     */
    List<TechUserTree> visibleTrees = new ArrayList<TechUserTree>();
    
    /**
     * Refilled together with visibleTrees from userTrees, so both lists hold the same root
     * objects.
     */
    List<TechUserTree> allTrees = new ArrayList<TechUserTree>();
    
    private List<NewContact> contactList = new ArrayList<NewContact>();
    
    View emptyView = null;
    
    FarmerListAdapter adapter = null;
    
    public void initViews()
    {
        farmerListView = (RefreshListView) findViewById(R.id.id_listview);
        emptyView = findViewById(R.id.id_nodata);
        adapter = new FarmerListAdapter(context, visibleTrees);
        farmerListView.setAdapter(adapter);
    }
    
    public int getLayoutId()
    {
        return R.layout.mailist_farmerlist_act;
    }
    
    public void bindListeners()
    {
        
    }
    
    public void initData()
    {
        titleText.setText(R.string.add_address);
        titleRightView.setVisibility(View.GONE);
        contactModel = new NewContactModel();
        // Every field must be set before the request is turned into a string for startTask, since
        // only that string is passed to the task.
        NewContactRequest request = new NewContactRequest();
        request.initBaseParams(context);
        request.userId = getUserInfo().getUserId();
        request.userBookType = "1";
        requestTask = new NetRequestTask(context);
        // The callback is set before startTask so that onStart and onResult reach this screen.
        requestTask.setCallback(requestCallback);
        requestTask.startTask(new String[] {request.toString()});
    }
    
    /**
     * onStart shows a progress dialog, onResult dismisses it before reading the response, and
     * onEnd does nothing.
     */
    private RequestCallback<NewContactModel> requestCallback = new RequestCallback<NewContactModel>()
    {
        public void onStart()
        {
            showProgressDialog("", "");
        };
        
        public void onResult(NewContactModel response)
        {
            dismissProgressDialog();
            if (response != null)
            {
                // A null or empty farmerList in the response leaves the value already stored in
                // contactModel, so the parsing below works on the last non-empty list received.
                if (response.farmerList != null && response.farmerList.length() > 0)
                {
                    contactModel.farmerList = response.farmerList;
                }
                if (contactModel != null)
                {
                    if (!StringUtils.isEmpty(contactModel.farmerList))
                    {
                        // The JSON is read as an array of tree nodes; a null result skips the
                        // rebuild and keeps the previous userTrees.
                        TechUserTree[] tree = JsonMapperUtils.toObject(contactModel.farmerList,
                            TechUserTree[].class);
                        
                        if (tree != null)
                        {
                            // userTrees is replaced rather than appended to, so repeated results
                            // do not duplicate roots.
                            if (userTrees != null && userTrees.size() > 0)
                            {
                                userTrees.clear();
                            }
                            for (int i = 0; i < tree.length; i++)
                            {
                                userTrees.add(tree[i]);
                            }
                            if (userTrees != null)
                            {
                                // Rewrites the node tree in place before the roots are copied into
                                // the display lists.
                                addDirectFarmerNodes(userTrees);
                            }
                            
                        }
                        
                    }
                    
                    if (userTrees != null && userTrees.size() > 0)
                    {
                        if (userTrees != null)
                        {
                            // Both lists are cleared first so they mirror userTrees exactly; when
                            // userTrees is empty this block is skipped and the list keeps what it
                            // showed before.
                            allTrees.clear();
                            visibleTrees.clear();
                            allTrees.addAll(userTrees);
                            visibleTrees.addAll(userTrees);
                            adapter.notifyDataSetChanged();
                            
                        }
                        
                        if (visibleTrees.size() <= 0)
                        {
                            emptyView.setVisibility(View.VISIBLE);
                            farmerListView.setVisibility(View.GONE);
                        }
                        else
                        {
                            emptyView.setVisibility(View.GONE);
                            farmerListView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            else
            {
                // Only a null response shows this message; the progress dialog has already been
                // dismissed above.
                ToastUtil.showToast(context, "获取数据失败!");
            }
        };
        
        @Override
        public void onEnd()
        {
            
        }
        
    };
    
    // 把各节点下直接挂着的用户移到新建的“直属农户”子节点下，并递归处理子节点
    private void addDirectFarmerNodes(List<TechUserTree> userTrees)
    {
        // Example: a node with id "12" and children [userA with isUser "true", groupB] ends with
        // children [groupB, a node with id "000012" named 直属农户 holding a copy of userA whose pId
        // is "000012"]; groupB is then processed the same way.
        for (TechUserTree tree : userTrees)
        {
            if ("5".equalsIgnoreCase(tree.levelType))
            {
                continue;
            }
            
            if (tree.children == null)
            {
                continue;
            }
            
            // Skipping an existing 直属农户 node stops the recursive call below from regrouping the
            // group node just added, and keeps a second pass over the same tree from nesting
            // another group inside it.
            if ("直属农户".equalsIgnoreCase(tree.text))
            {
                continue;
            }
            List<TechUserTree> directFarmers = new ArrayList<TechUserTree>();
            TechUserTree directTree = new TechUserTree();
            // The id is the parent's id with a fixed prefix, and pId links the new group back to
            // that parent.
            directTree.id = "0000" + tree.id;
            directTree.pId = tree.id;
            directTree.text = "直属农户";
            directTree.isUser = "false";
            
            for (TechUserTree child : tree.children)
            {
                if ("true".equals(child.isUser))
                {
                    // The copy is re-parented to the new group through pId, while the original
                    // child is kept aside so it can be removed from this node.
                    TechUserTree childTree = new TechUserTree();
                    childTree.id = child.id;
                    childTree.pId = directTree.id;
                    childTree.levelType = child.levelType;
                    childTree.text = child.text;
                    childTree.isUser = child.isUser;
                    childTree.mobile = child.mobile;
                    childTree.email = child.email;
                    childTree.account = child.account;
                    childTree.channelAccount = child.channelAccount;
                    childTree.pictureURL = child.pictureURL;
                    childTree.isServer = child.isServer;
                    childTree.isFocus = child.isFocus;
                    directTree.children.add(childTree);
                    directFarmers.add(child);
                }
                
            }
            
            // The group is added before removeAll, so it ends up after the remaining non-user
            // children; a node with no user children is left unchanged.
            if (directFarmers.size() > 0)
            {
                tree.children.add(directTree);
                tree.children.removeAll(directFarmers);
            }
            
            // The recursion also reaches the group added here, which the name check then skips.
            if (tree.children != null && tree.children.size() > 0)
            {
                addDirectFarmerNodes(tree.children);
            }
        }
    }

    // 这里的基类钩子是 getContentView/findViews/setListener/init：转到本页旧版本的钩子
    TextView titleText;
    View titleRightView;
    /**
     * Self-reference passed as the context to the adapter, the request and the network task.
     */
    MailListAddFarmerAct context = this;
    
    @Override
    public int getContentView()
    {
        return getLayoutId();
    }
    
    @Override
    public void findViews()
    {
        // These are assigned here because initData, run from init, sets the title text and hides
        // the right-hand view.
        titleText = tv_title;
        titleRightView = id_bt_right;
        initViews();
    }
    
    @Override
    public void setListener()
    {
        bindListeners();
    }
    
    @Override
    public void init()
    {
        initData();
    }
}
