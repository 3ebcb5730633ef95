/*
 * Shows one question and its answers in a floating-group expandable list. The question view is a
 * list header, and the answers are grouped into a best-answer section and an all-answers section.
 * Requests go from loadData or onClick into HttpTask, which uses the shared myHttp callback.
 * doHttpInBackground parses the detail response, fills the question field and packs the sections
 * into the bean. onHttpExecuteSuccess then copies the sections into qaDetailDatas and refreshes
 * the header and the groups. Answering opens QaReleaseActivity for a result, and a successful like
 * or answer reloads the whole detail.
 */
package com.lanreto.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanreto.app.adapter.NormalExpandableListAdapter;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.model.Section;
import com.lanreto.app.widget.AdjustTextView;
import com.lanreto.app.widget.HsgbEditText;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.app.widget.expandlistview.FloatingGroupExpandableListView;
import com.lanreto.app.widget.expandlistview.WrapperExpandableListAdapter;
import com.lanreto.gb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提问、问答
 */
public class QaDetailActivity extends TopActivity implements View.OnClickListener
{
	/**
	 * These values become each bean's unique type, which is how both callbacks in myHttp tell the
	 * responses apart.
	 */
	private final static int HTTP_DETAIL = 0;
	private final static int HTTP_ANSWER = HTTP_DETAIL + 1;
	private final static int HTTP_SUPPORT = HTTP_ANSWER + 1;
	/**
	 * Value 0 is used both as the request code when starting QaReleaseActivity and as the result
	 * code sent back by onBackPressed.
	 */
	public final static int REQUEST_REFRESH_QA = 0;
	private String questionId;
	private FloatingGroupExpandableListView qaDetailLv;
	private WrapperExpandableListAdapter qaDetailAdapter;
	private List<Section> qaDetailDatas;// 数据源
	/**
	 * Written while the detail response is parsed and read later by resetQuestion. It also carries
	 * the answer count computed during parsing.
	 */
	private JsonObject question;
	private LinearLayout qaAnswer;
	private HsgbEditText qaInput;
	private HsgbTextView qaSubmit;
	private HsgbTextView qaCancle;
	private LinearLayout answer;
	private View questionView;
	private Map<String, Boolean> isAnswerSupported;// 用来保存被点赞之后的answerId
	private Animation animFadeIn;
	private Animation animFadeOut;
	/**
	 * Set once an answer post succeeds, so that leaving the screen returns a result instead of a
	 * plain back.
	 */
	private boolean isChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qa_detail);
		setMyTitle(R.string.title_qa_detail);
		questionId = getIntent().getStringExtra("questionId");
		// 本地保存点赞过的回答
		isAnswerSupported = new HashMap<String, Boolean>();
		qaDetailDatas = new ArrayList<Section>();
		qaDetailLv = (FloatingGroupExpandableListView) findViewById(R.id.qa_list);
		questionView = getQuestionView();
		// The header is added before setAdapter, which older ListView versions require.
		qaDetailLv.addHeaderView(questionView);
		qaDetailAdapter = new WrapperExpandableListAdapter(new QaDetailAdapter(this, qaDetailDatas,
						R.layout.qa_item_header));
		qaDetailLv.setAdapter(qaDetailAdapter);
		qaDetailLv.setGroupIndicator(null);
		qaDetailLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
			{
				// Consuming every group click stops the user from collapsing groups; resetAnswers
				// keeps all of them expanded.
				return true;
			}
		});

		// 加载布局
		qaAnswer = (LinearLayout) findViewById(R.id.qa_answer);
		qaInput = (HsgbEditText) findViewById(R.id.qa_input);
		qaSubmit = (HsgbTextView) findViewById(R.id.qa_submit);
		qaSubmit.setOnClickListener(this);
		qaCancle = (HsgbTextView) findViewById(R.id.qa_cancle);
		qaCancle.setOnClickListener(this);
		answer = (LinearLayout) findViewById(R.id.answer);
		answer.setOnClickListener(this);
		// This is the first load; the header shows blank placeholders until the response arrives.
		loadData(HTTP_DETAIL, Base64.encodeUTF8("{\"questionId\":\"" + questionId + "\"}"));
	}

	/**
	 * 得到问题布局的View
	 */
	@SuppressWarnings("deprecation")
	private View getQuestionView()
	{
		// Question text, time and count start empty and are filled by resetQuestion after each
		// detail load.
		View qView = getLayoutInflater().inflate(R.layout.qa_q_item, null);
		((HsgbTextView) qView.findViewById(R.id.user_name)).setText("315车友");
		((AdjustTextView) qView.findViewById(R.id.question)).setText("");
		((HsgbTextView) qView.findViewById(R.id.time)).setText("");
		// The count area is routed to onClick, where it opens the answer screen just like the
		// answer button.
		qView.findViewById(R.id.comment_num).setOnClickListener(this);
		((HsgbTextView) qView.findViewById(R.id.comment_num_label)).setText("");
		return qView;
	}

	/**
	 * 加载问题
	 */
	private void resetQuestion()
	{
		((AdjustTextView) questionView.findViewById(R.id.question)).setText(question.get("qTitle").getAsString());
		((HsgbTextView) questionView.findViewById(R.id.time)).setText(question.get("qTime").getAsString());
		((HsgbTextView) questionView.findViewById(R.id.comment_num_label)).setText("" + question.get("count").getAsInt());
	}

	/**
	 * 刷新回答
	 */
	private void resetAnswers()
	{
		// Every group is expanded after each load, because new sections start out collapsed and
		// users cannot open them by tapping.
		for (int i = 0; i < qaDetailAdapter.getGroupCount(); i++)
		{
			qaDetailLv.expandGroup(i);
		}
		qaDetailAdapter.notifyDataSetChanged();
	}

	/**
	 * 提交回答
	 */
	private void submitAnswer()
	{
		String content = qaInput.getText().toString();
		if (StringUtils.isNull(content))
		{
			Toast.makeText(this, "您还没有输入回答内容哦", Toast.LENGTH_LONG).show();
		}
		else
		{
			// 回答内容需按JSON转义
			loadData(HTTP_ANSWER, Base64.encodeUTF8("{\"questionId\":\"" + questionId + "\", \"anwser\":"
					+ new JsonPrimitive(content).toString() + "}"));
		}
	}

	/**
	 * 加载数据
	 */
	private void loadData(int type, String data)
	{
		// The type doubles as the unique type of the bean, and data is the Base64 JSON payload
		// appended as the data query parameter.
		MyHttpBean bean = new MyHttpBean();
		bean.setUniqueType(type);
		bean.setIsGsonUsed(true);
		switch (type)
		{
		case HTTP_DETAIL:
			bean.setBaseUrl(HttpConstants.get("getQADetail") + "?data=" + data);
			break;
		case HTTP_ANSWER:
			// The answer payload is percent-encoded with Uri.encode before it is appended to the
			// URL.
			bean.setBaseUrl(HttpConstants.get("saveContent") + "?data=" + Uri.encode(data));
			break;
		}
		// The activity is passed as the context, and myHttp handles both the background parsing
		// and the success step.
		new HttpTask(bean, myHttp, this);
	}

	MyHttp myHttp = new MyHttp()
	{
		@Override
		public boolean doHttpInBackground(HttpBean bean, Object cxt)
		{
			// Runs off the UI thread. The sections are built here; the list takes them and the views are refreshed in
			// onHttpExecuteSuccess.
			boolean flag = super.doHttpInBackground(bean, cxt);
			if (flag)
			{
				switch (bean.getUniqueType())
				{
				case HTTP_DETAIL:
				{
					List<Section> sections = new ArrayList<Section>();
					// The list is stored in the bean before parsing starts, so
					// onHttpExecuteSuccess finds it under the sections key.
					bean.getOtherData().put("sections", sections);
					JsonObject dataList = bean.getResponseGson().get("dataList").getAsJsonObject();
					question = dataList.get("question").getAsJsonObject();
					JsonObject bestAnswer = dataList.get("bestAnswer").getAsJsonObject();
					// A best answer without an anwserId key counts as no answer: the section has
					// no children and the count starts at 0.
					if (bestAnswer.get("anwserId") == null)
					{
						Section sectionA = new Section<JsonObject>();
						sectionA.sctionName = "暂无答案";
						sections.add(sectionA);
						question.addProperty("count", 0);
					}
					else
					{
						Section sectionA = new Section<JsonObject>();
						sectionA.sctionName = "最佳答案";
						sectionA.addSon(bestAnswer);
						sections.add(sectionA);
						question.addProperty("count", 1);
					}
					// If answer is not a JSON array, no second section is added and the count
					// stays at 0 or 1.
					if (dataList.get("answer").isJsonArray())
					{
						JsonArray answerArr = dataList.get("answer").getAsJsonArray();
						// For example, a best answer plus three array entries gives a count of 1 +
						// 3 = 4, and an empty array adds no section.
						if (answerArr.size() > 0)
						{
							Section sectionB = new Section<JsonObject>();
							sectionB.sctionName = "全部答案";
							for (int i = 0; i < answerArr.size(); i++)
							{
								sectionB.addSon(answerArr.get(i).getAsJsonObject());
							}
							sections.add(sectionB);
							// The other answers are added to the 0 or 1 counted for the best answer.
							question.addProperty("count", answerArr.size() + question.get("count").getAsInt());
						}
					}
				}
					break;
				}
			}
			return flag;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean bean, Object cxt)
		{
			switch (bean.getUniqueType())
			{
			case HTTP_DETAIL:
				// The contents are replaced in place because the adapter keeps a reference to this
				// same list object.
				qaDetailDatas.clear();
				qaDetailDatas.addAll((List<Section>) bean.getOtherData().get("sections"));
				resetQuestion();
				resetAnswers();
				break;
			case HTTP_ANSWER:
				// Clearing the input and reloading shows the new answer and its updated count.
				isChanged = true;
				qaInput.setText("");
				qaAnswer.setTag(null);
				qaAnswer.startAnimation(animFadeOut);
				loadData(HTTP_DETAIL, Base64.encodeUTF8("{\"questionId\":\"" + questionId + "\"}"));
				break;
			case HTTP_SUPPORT:
				// The id is the one placed in otherData by onClick. It is marked as liked only
				// after the server accepts it, so a failed like can be sent again.
				String answerId = bean.getOtherData().get("answerId").toString();
				isAnswerSupported.put(answerId, true);
				// The reload refreshes the star counts shown on the answers.
				loadData(HTTP_DETAIL, Base64.encodeUTF8("{\"questionId\":\"" + questionId + "\"}"));
				break;
			}
		}
	};

	@Override
	public void onBack(View view)
	{
		onBackPressed();
	}

	@Override
	public void onBackPressed()
	{
		// A changed screen finishes with REQUEST_REFRESH_QA and an empty intent; otherwise the
		// normal back handling runs.
		if (isChanged == true)
		{
			setResult(REQUEST_REFRESH_QA, new Intent());
			finish();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.comment_num:
		// Both views fall through to the same code. Action 1 makes QaReleaseActivity post an
		// answer to this question, because any action other than 0 selects answer mode there.
		case R.id.answer: // 回答按钮
			Intent qaAnswerItt = new Intent(this, QaReleaseActivity.class);
			qaAnswerItt.putExtra("questionId", questionId);
			qaAnswerItt.putExtra("action", 1);
			startActivityForResult(qaAnswerItt, REQUEST_REFRESH_QA);
			break;
		case R.id.comment_support: // 赞了该回答
			// The tag holds the answer id that getChildView stored on this view.
			String answerId = v.getTag().toString();
			// Answers already liked in this activity instance are ignored, because the map lives
			// only in memory.
			if (isAnswerSupported.get(answerId) == null)
			{ // 尚未赞过该回答
				MyHttpBean bean = new MyHttpBean();
				bean.setUniqueType(HTTP_SUPPORT);
				bean.setIsGsonUsed(true);
				bean.getOtherData().put("answerId", answerId);
				bean.setBaseUrl(HttpConstants.get("supportQA") + "?data="
						+ Base64.encodeUTF8("{\"qID\":\"" + answerId + "\"}"));
				new HttpTask(bean, myHttp, this);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// QaReleaseActivity returns a non-null intent only after a successful post, so backing out
		// of it without posting causes no reload. The literal 0 here equals HTTP_DETAIL.
		if (data != null && requestCode == REQUEST_REFRESH_QA)
		{
			loadData(0, Base64.encodeUTF8("{\"questionId\":\"" + questionId + "\"}"));
		}
	}

	@SuppressLint("InflateParams")
	class QaDetailAdapter extends NormalExpandableListAdapter
	{

		public QaDetailAdapter(Context context, List<Section> datas, int groupHeaderResource)
		{
			super(context, datas, groupHeaderResource);
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent)
		{
			JsonObject item = (JsonObject) getChild(groupPosition, childPosition);
			if (convertView == null)
			{
				// The click listener is attached only when a view is inflated, and recycled views
				// keep it.
				convertView = inflater.inflate(R.layout.qa_a_item, null);
				convertView.setOnClickListener((View.OnClickListener) context);
			}
			final View lineView = convertView.findViewById(R.id.line);
			// The separator line is hidden under the last answer of each group.
			if (isLastChild)
			{
				lineView.setVisibility(View.GONE);
			}
			else
			{
				lineView.setVisibility(View.VISIBLE);
			}
			final ImageView view = (ImageView) convertView.findViewById(R.id.user_img);
			((HsgbTextView) convertView.findViewById(R.id.user_name)).setText("315车友");
			((HsgbTextView) convertView.findViewById(R.id.question)).setText(item.get("aContent").getAsString());
			((HsgbTextView) convertView.findViewById(R.id.time)).setText(item.get("aTime").getAsString());
			((HsgbTextView) convertView.findViewById(R.id.comment_num)).setText(item.get("star").getAsString());
			// The answer id is stored as the tag so that onClick can send the like for the right
			// answer.
			convertView.findViewById(R.id.comment_support).setTag(item.get("anwserId").getAsString());
			convertView.findViewById(R.id.comment_support).setOnClickListener((View.OnClickListener) context);
			return convertView;
		}
	}

}
