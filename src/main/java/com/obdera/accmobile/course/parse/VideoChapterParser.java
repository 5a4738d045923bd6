/*
 * Parses a chapter list whose payload arrives encoded in the "ret" field, saving chapters and
 * their videos to FreeVideoLookup under key "1" and returning them as VideoPart objects. parse
 * takes cwID from the request map and passes it to parseChapters, which stamps it on every chapter
 * and video. Stored data under key "1" is replaced only when the decoded list has at least one
 * chapter. Any exception is caught, so the return value may be null or a partial list, while saves
 * already made stay in the store.
 */
package com.obdera.accmobile.course.parse;

import android.text.TextUtils;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.course.db.FreeVideoLookup;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.crypto.RequestDataCodec;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * Title: 加载章节以及课件解析类
 * </p>
 */
public class VideoChapterParser extends CacheParser {

	/**
	 * 解析VideoChapter
	 */
	public ArrayList<VideoPart> parseChapters(String result, String cwID) {
		ArrayList<VideoPart> newChapters = null;
		JSONObject json = null;
		JSONObject jsonData = null;
		JSONArray jsonChapters = null;
		JSONArray jsonVideos = null;
		String updateTime = "";
		try {

			if (!TextUtils.isEmpty(result)) {
				json = new JSONObject(result);
				// Only code 1 is handled; any other code returns null.
				int code = json.optInt("code");
				// 返回码等于一证明解析成功
				if (code == 1) {
					String ret = json.optString("ret");
					// The payload is decoded by RequestDataCodec before it is parsed as JSON.
					String dencodeData = RequestDataCodec
							.decodeRequestData(ret);
					jsonData = new JSONObject(dencodeData);
					// A missing chapterlist makes length() below throw; the catch then returns
					// null.
					jsonChapters = jsonData.optJSONArray("chapterlist");
					updateTime = jsonData.optString("updateTime");
					// 遍历
					int size = jsonChapters.length();
					// An empty list skips the deletes and returns null, keeping the earlier stored
					// data.
					if (size > 0) {
						// Both deletes on key "1" run before any chapter or video is saved
						// under that key.
						FreeVideoLookup.deleteVideos("1");
						FreeVideoLookup.deleteChapters("1");
						newChapters = new ArrayList<>();
						for (int i = 0; i < size; i++) {
							List<Video> newVideos = null;
							VideoPart part = new VideoPart();
							// Reuses the outer json variable for the current chapter object.
							json = jsonChapters.optJSONObject(i);

							part.setPartID(json.optString("chapterid"));
							part.setPartName(json.optString("chaptertname"));
							part.setOrder(json.optString("order"));
							part.setOutchapterID(json
                                    .optString("outchapterID"));
							part.setCwID(cwID);

							FreeVideoLookup.saveChapter(part, "1");

							jsonVideos = json.optJSONArray("videoChapterList");
							if (jsonVideos != null && jsonVideos.length() > 0) {
								newVideos = new ArrayList<>();
								Video video = null;
								JSONObject videoJson = null;
								for (int j = 0; j < jsonVideos.length(); j++) {
									video = new Video();
									videoJson = jsonVideos.optJSONObject(j);

									String videoname = videoJson.optString(
											"videoname").trim();
									// A blank videoname falls back to title; the name stored is
									// the untrimmed videoname.
									if (!videoname.equals("")) {
										video.setVideoName(videoJson
												.optString("videoname"));
									} else {
										video.setVideoName(videoJson
												.optString("title"));
									}

									video.setPointname(videoJson.optString("pointname"));
									video.setDemotype(videoJson.optString("demotype"));
									// The chapter takes a video's demotype while its own is empty
									// or "1"; for videos with "1", "2", "3" it goes "" to "1" to
									// "2" and then stays "2".
									String demotype = part.getDemotype();
									if (StringUtil.isEmpty(demotype) || (StringUtils.isNumeric(demotype) && demotype.equals("1"))) {
										part.setDemotype(videoJson.optString("demotype"));
									}
									video.setPointid(videoJson.optString("pointid"));
									video.setVideoOrder(videoJson
											.optString("videoOrder"));
									video.setZipVideoUrl(videoJson
											.optString("videozipurl"));
									video.setZipVideoHDUrl(videoJson
											.optString("videoHDzipurl"));
									video.setChapterID(videoJson
											.optString("chapterid"));
									video.setAudioUrl(videoJson
											.optString("audiourl"));
									video.setVideoUrl(videoJson
											.optString("videourl"));
									video.setModTime(videoJson
											.optString("modTime"));
									video.setTitle(videoJson.optString("title"));
									video.setZipAudioUrl(videoJson
											.optString("audiozipurl"));
									video.setVideoID(videoJson
											.optString("NodeID"));
									video.setVideoHDUrl(videoJson
											.optString("videoHDurl"));
									// The clock-style length string is converted by
									// TimeUtil.parseClock.
									video.setLength(TimeUtil.parseClock(videoJson
											.optString("length")));
									video.setVideoType(videoJson
											.optString("videotype"));
									// Replaces the video's own chapterid with the parent chapter's
									// id.
									video.setChapterID(part.getPartID());
									video.setCwID(cwID);
									// Every video parsed here is flagged as free.
									video.setFreeVideo(true);

									FreeVideoLookup.saveVideo(video, "1");
									newVideos.add(video);
								}
								part.setVideoList(newVideos);
							}
							newChapters.add(part);
						}
					}
				}
			}
		} catch (Exception e) {
			// After newChapters exists, a failure returns the chapters built so far.
			e.printStackTrace();
		}

		return newChapters;
	}

	@Override
	public List parse(BuildResponse response, String result) {
		// cwID is cast to String; a value of another type throws ClassCastException.
		String cwID = (String) response.getRequest().getMap().get("cwID");
		return parseChapters(result, cwID);
	}
}
