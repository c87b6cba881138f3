/*
 * Shows a leaderboard screen with a horizontal strip of four period tabs and a ranking. The first
 * three entries of the ranking fill fixed podium views and the rest fill a vertical list. The
 * constructor's type picks which of three endpoints requestData posts to, and the same value
 * decides whether scores are labelled popularity or charm. initView must run before initData,
 * because setAdapter dereferences choose_view with !!. A tab tap marks only that tab as chosen and
 * requests its period; httpCallBack parses the reply, and setList resets and refills the podium,
 * then hands the remainder to mRankAdapter.
 */
package com.android.mt.activity.billboard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mt.R
import com.android.mt.adapter.CommonRecyclerViewAdapter
import com.android.mt.adapter.CommonRecyclerViewHolder
import com.android.mt.base.BaseFragment
import com.android.mt.utils.GlideUtils
import com.android.mt.utils.UIUtils
import com.android.mt.utils.jsckson.JsonUtil
import com.fasterxml.jackson.core.type.TypeReference
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.view.CircleImageView

@SuppressLint("NewApi", "ValidFragment")
class BillBoardFragment(type : Int? = 0) : BaseFragment(){
    private var choose_view : RecyclerView? = null

    private var iv_1 : CircleImageView? = null
    private var iv_2 : CircleImageView? = null
    private var iv_3 : CircleImageView? = null
    private var rv_rank : RecyclerView? = null
    private var tv_name1 : TextView? = null
    private var tv_name2 : TextView? = null
    private var tv_leftname1 : TextView? = null
    private var tv_leftname2 : TextView? = null
    private var tv_rightname1 : TextView? = null
    private var tv_rightname2 : TextView? = null
    private var flag1 : ImageView? = null
    private var flag2 : ImageView? = null
    private var flag3 : ImageView? = null
    /**
     * Board kind from the constructor: 0, 1 and 2 each select an endpoint in requestData, and only
     * 2 switches the score labels to popularity.
     */
    var cateGoryType : Int? = 0
    /**
     * Set to the tapped tab's position plus one, so the third tab gives 3.
     */
    var chooseType : Int = 0

    /** 榜单种类 */
    var mChooseList = mutableListOf<BillCateBean>()

    /**
     * Copies the constructor argument unchanged, so a null type leaves cateGoryType null and
     * requestData matches no branch.
     */
    init {
        cateGoryType = type
    }


    /**
     * Inflates without a parent and caches each view used later; findViewById gives null for an id
     * missing from the layout, which the safe calls elsewhere skip, but choose_view is later used
     * with !!.
     */
    override fun initView(inflater: LayoutInflater): View {
        val view = inflater!!.inflate(R.layout.fragment_bill_borad, null)
        choose_view = view.findViewById(R.id.choose_view)
        iv_1 = view.findViewById(R.id.iv_1)
        iv_2 = view.findViewById(R.id.iv_2)
        iv_3 = view.findViewById(R.id.iv_3)
        rv_rank = view.findViewById(R.id.rv_rank)
        tv_name1 = view.findViewById(R.id.tv_name1)
        tv_name2 = view.findViewById(R.id.tv_name2)
        tv_leftname1 = view.findViewById(R.id.tv_leftname1)
        tv_leftname2 = view.findViewById(R.id.tv_leftname2)
        tv_rightname1 = view.findViewById(R.id.tv_rightname1)
        tv_rightname2 = view.findViewById(R.id.tv_rightname2)
        flag1 = view.findViewById(R.id.flag1)
        flag2 = view.findViewById(R.id.flag2)
        flag3 = view.findViewById(R.id.flag3)
        return view
    }

    /**
     * Relies on setAdapter having filled mChooseList, since indexing [0] on an empty list would
     * throw.
     */
    override fun initData() {
        setAdapter()
        mChooseList[0].isChoose = true
        requestData(mChooseList[0].id)
    }

    override fun initEvent() {
    }

    /**
     * Created in setAdapter and fed by setList; while it is null, setList updates only the podium.
     */
    private var mRankAdapter: CommonRecyclerViewAdapter<BillBoards>? = null

    /**
     * Builds the day, week, month and last-month tabs with ids "1" to "4", which are sent
     * unchanged as redlistcele_types, then wires both lists.
     */
    private fun setAdapter() {
        val bill = BillCateBean()
        bill.id = "1"
        bill.cate_name = "日榜"
        bill.isChoose = false
        val bill2 = BillCateBean()
        bill2.id = "2"
        bill2.cate_name = "周榜"
        bill2.isChoose = false
        val bill3 = BillCateBean()
        bill3.id = "3"
        bill3.cate_name = "月榜"
        bill3.isChoose = false
        val bill4 = BillCateBean()
        bill4.id = "4"
        bill4.cate_name = "上月"
        bill4.isChoose = false
        // Clearing first keeps repeated calls from stacking duplicate tabs.
        mChooseList!!.clear()
        mChooseList!!.add(bill)
        mChooseList!!.add(bill2)
        mChooseList!!.add(bill3)
        mChooseList!!.add(bill4)
        mChooseList!![0].isChoose = true
        requestData(mChooseList[0].id)
        /* 必须要有规划器和适配器 */
        choose_view!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // 设置适配器
        val mChooseAdapter = object : CommonRecyclerViewAdapter<BillCateBean>(context, mChooseList) {
            // Binds one tab; its listener captures this position, and notifyDataSetChanged rebinds
            // every tab so each is recoloured from its own isChoose flag.
            override fun convert(holder: CommonRecyclerViewHolder, entity: BillCateBean, position: Int) {
                try {
                    val textview = holder.getView(R.id.textview) as TextView
                    textview.text = entity.cate_name
                    setCategoryClick(mChooseList!![position].isChoose, textview, position)
                    val base_view = holder.getView(R.id.base_view) as RelativeLayout
                    base_view.setOnClickListener(View.OnClickListener {
                        chooseType = position + 1
                        // Clears every flag before setting the tapped one, so exactly one tab is
                        // chosen afterwards.
                        for (i in 0 until mChooseList!!.size) {
                            mChooseList!![i].isChoose = false
                        }
                        mChooseList!![position].isChoose = true
                        setCategoryClick(mChooseList!![position].isChoose, textview, position)
                        notifyDataSetChanged()
                        requestData(mChooseList!![position].id)
                    })
                } catch (e: Exception) {
                    // Any error while binding a tab is only shown as a toast.
                    UIUtils.showToast(e.message)
                }
            }

            override fun getLayoutViewId(viewType: Int): Int {
                return R.layout.item_billborad_rank_type
            }
        }
        mChooseAdapter.isLoadMore = (false)
        choose_view!!.adapter = mChooseAdapter

        // Starts empty; rows arrive later through refreshDatas in setList.
        val mRankList = ArrayList<BillBoards>()

        rv_rank?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // 设置适配器
        mRankAdapter = object : CommonRecyclerViewAdapter<BillBoards>(context, mRankList) {
            // Rows start at fourth place because setList keeps the first three entries for the
            // podium, so adapter position 0 shows 4.
            override fun convert(holder: CommonRecyclerViewHolder, entity: BillBoards, position: Int) {
                try {
                    holder.setText(R.id.position_view, (position+4).toString() + "")
                    var  head_view = holder.getView(R.id.head_view) as CircleImageView
                    GlideUtils.loadHeadImage(context, entity.head_100, head_view)
                    holder.setText(R.id.name_view, entity.name)
                    // Same label rule as the podium: popularity for kind 2, charm for every other
                    // kind.
                    if (cateGoryType == 2) {
                        holder.setText(R.id.count_view, "人气值：" + entity.sum)
                    } else {
                        holder.setText(R.id.count_view, "魅力值：" + entity.sum)
                    }
                    val base_level_view = holder.getView(R.id.base_level_view) as RecyclerView
                    try {
                        val icon = entity.icon
                        // Splits the comma-separated icon names and drops trailing empties, so
                        // "a.png,b.png," gives two names.
                        val iconArray=icon.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                        val mLastLevelList = mutableListOf<String>()
                        var allWidth = 0
                        for (s in iconArray) {
                            mLastLevelList.add(s)
                            // Resolves each name, without .png, as a mipmap in the com.android.mt
                            // package; an unknown name gives id 0, getDrawable throws, and the
                            // inner catch leaves the level row empty.
                            val d = resources.getDrawable(
                                resources.getIdentifier(s.replace(".png", ""), "mipmap", "com.android.mt"))
                            val w = d.intrinsicWidth
                            val h = d.intrinsicHeight
                            val hh = resources.getDimensionPixelOffset(R.dimen.dp12)
                            // Keeps the aspect ratio at the dp12 height; for a 60×20 icon with hh
                            // 36 it gives 60*36/20 = 108, and integer division truncates.
                            val ww = w * hh / h
                            allWidth += ww
                        }
                        base_level_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // 设置适配器
                        val mLevelAdapter = object : CommonRecyclerViewAdapter<String>(context, mutableListOf()) {
                            override fun convert(holder: CommonRecyclerViewHolder, entity: String, position: Int) {
                                val level_view = holder.getView(R.id.level_view) as ImageView
                                val what = entity.replace(".png", "")
                                val iconResId = resources.getIdentifier(what, "mipmap", "com.android.mt")
                                val d = resources.getDrawable(iconResId)
                                val w = d.intrinsicWidth
                                val h = d.intrinsicHeight
                                val hh = resources.getDimensionPixelOffset(R.dimen.dp12)
                                val ww = w * hh / h
                                // The cast requires level_view's parent in item_live_level to be a
                                // RelativeLayout.
                                val levelParams=level_view.layoutParams as RelativeLayout.LayoutParams
                                levelParams.width=ww
                                levelParams.height=hh
                                level_view.layoutParams=levelParams
                                level_view.setBackgroundResource(iconResId)
                            }

                            override fun getLayoutViewId(viewType: Int): Int {
                                return R.layout.item_live_level
                            }
                        }
                        mLevelAdapter.isLoadMore = (false)
                        base_level_view.adapter = mLevelAdapter
                        mLevelAdapter.refreshDatas(mLastLevelList, true)
                    } catch (e: Exception) {
                        // When any icon fails, the whole level row is cleared rather than shown in
                        // part.
                        base_level_view.adapter = null
                    }
                    head_view.setOnClickListener {
                    }
                } catch (e: Exception) {
                    UIUtils.showToast(e.message)
                }
            }

            override fun getLayoutViewId(viewType: Int): Int {
                return R.layout.item_billboard_rv
            }
        }
        mRankAdapter!!.isLoadMore=(false)
        rv_rank?.adapter = mRankAdapter
    }

    /**
     * Only isTrue affects the result: a chosen tab gets dark text on a white rounded background,
     * and any other tab gets white text on a transparent background.
     */
    internal fun setCategoryClick(isTrue: Boolean, textview: TextView, position: Int) {
        if (isTrue) {
            textview.setTextColor(UIUtils.getResources().getColor(R.color.color_333))
            textview.setBackgroundResource(R.drawable.all_white_bg50)
        } else {
            textview.setTextColor(UIUtils.getResources().getColor(R.color.white))
            textview.setBackgroundResource(R.color.transparent)
        }
    }

    /** 请求数据  */
    internal fun requestData(type: String) {
        // Values outside 0..2, null included, match no branch, so nothing is posted and both lists
        // keep their current content.
        when(cateGoryType){
            0->{
                getHong(type)
            }
            1->{
                getming(type)
            }
            2->{
                getrenqi(type)
            }
        }
    }

    /**
     * The three fetch helpers post the period id under the same key and differ only in request id
     * and endpoint; httpCallBack uses the request id, 146 to 148, to recognise the reply.
     */
    private fun getHong(type: String){
        val map = HashMap<String, Any>()
        map["redlistcele_types"] = type
        post(146, Constant.GET_HONG, map)
    }

    private fun getming(type: String){
        val map = HashMap<String, Any>()
        map["redlistcele_types"] = type
        post(147, Constant.GET_MING, map)
    }

    private fun getrenqi(type: String){
        val map = HashMap<String, Any>()
        map["redlistcele_types"] = type
        post(148, Constant.GET_RENQI, map)
    }

    override fun httpCallBack(requestId: Int, responseCode: Int, returnStr: String, msg: String?) {
        super.httpCallBack(requestId, responseCode, returnStr, msg)
        when (requestId) {
            // Any code other than 200 only shows msg, and the lists keep their previous rows.
            146,147,148-> if (responseCode==200) {
                val type = object : TypeReference<MutableList<BillBoards>>() {

                }
                // Parses the body as a list of BillBoards; the !! below throws if the result is
                // null.
                val mList = JsonUtil.fromJson(returnStr, type)
                setList(mList!!)
            } else {
                showToast(msg)
            }

        }
    }

    /**
     * Splits by index into podium and list: a reply of 5 gives 3 podium entries and 2 rows, and a
     * reply shorter than 3 leaves the later podium slots in their reset state.
     */
    private fun setList(list: MutableList<BillBoards>) {
        val toplist= ArrayList<BillBoards>()
        val bottomlist=ArrayList<BillBoards>()
        for (item in 0 until list.size){
            if(item<3){
                toplist.add(list[item])
            }else{
                bottomlist.add(list[item])
            }
        }
        // Resets every podium slot first, so a shorter reply shows no names, heads or flags left
        // over from the previous period.
        tv_name1?.setText("")
        tv_name2?.setText("")
        tv_leftname1?.setText("")
        tv_leftname2?.setText("")
        tv_rightname1?.setText("")
        tv_rightname2?.setText("")
        iv_1?.setImageResource(R.mipmap.moren)
        iv_2?.setImageResource(R.mipmap.moren)
        iv_3?.setImageResource(R.mipmap.moren)
        flag1?.visibility=View.GONE
        flag2?.visibility=View.GONE
        flag3?.visibility=View.GONE
        for (item in 0 until toplist.size){
            // Slot 0 fills the unprefixed name views and iv_1, slot 1 the left views and iv_2, and
            // slot 2 the right views and iv_3.
            when(item){
                0->{
                    val billBoards=toplist[0]
                    GlideUtils.loadHeadImage(context, billBoards.head_100, iv_1)
                    tv_name1?.setText(billBoards.name)
                    if(cateGoryType==2){
                        tv_name2?.setText("人气值："+billBoards.sum)
                    }else{
                        tv_name2?.setText("魅力值："+billBoards.sum)
                    }
                    val icon = billBoards.icon
                    // Only the first icon name becomes the flag; an empty icon string splits into
                    // one empty element, so the flag stays hidden.
                    val flagstrings=icon.split(",")
                    if(flagstrings[0].isNotEmpty()){
                        val what = flagstrings[0].replace(".png", "")
                        val iconResId = resources.getIdentifier(what, "mipmap", "com.android.mt")
                        val d = resources.getDrawable(iconResId)
                        flag1?.setImageDrawable(d)
                        flag1?.visibility=View.VISIBLE
                    }
                }
                1->{
                    val billBoards=toplist[1]
                    GlideUtils.loadHeadImage(context, billBoards.head_100, iv_2)
                    tv_leftname1?.setText(billBoards.name)
                    if(cateGoryType==2){
                        tv_leftname2?.setText("人气值："+billBoards.sum)
                    }else{
                        tv_leftname2?.setText("魅力值："+billBoards.sum)
                    }
                    val icon = billBoards.icon
                    val flagstrings=icon.split(",")
                    if(flagstrings[0].isNotEmpty()){
                        val what = flagstrings[0].replace(".png", "")
                        val iconResId = resources.getIdentifier(what, "mipmap", "com.android.mt")
                        val d = resources.getDrawable(iconResId)
                        flag2?.setImageDrawable(d)
                        flag2?.visibility=View.VISIBLE
                    }
                }
                2->{
                    val billBoards=toplist[2]
                    GlideUtils.loadHeadImage(context, billBoards.head_100, iv_3)
                    tv_rightname1?.setText(billBoards.name)
                    if(cateGoryType==2){
                        tv_rightname2?.setText("人气值："+billBoards.sum)
                    }else{
                        tv_rightname2?.setText("魅力值："+billBoards.sum)
                    }
                    val icon = billBoards.icon
                    val flagstrings=icon.split(",")
                    if(flagstrings[0].isNotEmpty()){
                        val what = flagstrings[0].replace(".png", "")
                        val iconResId = resources.getIdentifier(what, "mipmap", "com.android.mt")
                        val d = resources.getDrawable(iconResId)
                        flag3?.setImageDrawable(d)
                        flag3?.visibility=View.VISIBLE
                    }
                }
            }
        }
        // Hands mRankAdapter the entries from fourth place on, which matches the offset of 4 that
        // its rows display.
        mRankAdapter?.refreshDatas(bottomlist, true)
    }
}
