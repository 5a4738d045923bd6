/*
 * Converts school-module JSON response strings into lists of entity objects for ResponseParser.
 * Most methods deserialize the whole body with Gson into one bean and return a list holding that
 * single object, or an empty list when parsing throws or yields null. parseStudentList and
 * parseRecordDate instead read fields with org.json after requiring the top-level "code" to be
 * "1", and isSuccess reports only that check. The class has no fields and each method builds its
 * own Gson or JSONObject, so calls need no particular order.
 */
package com.obdera.accmobile.school.parser;

import com.obdera.accmobile.home.entity.gson.PaperInfo;
import com.obdera.accmobile.school.entity.Student;
import com.obdera.accmobile.school.entity.gson.FaceImageBean;
import com.obdera.accmobile.school.entity.gson.FaceScheduleBean;
import com.obdera.accmobile.school.entity.gson.FaceSiginBean;
import com.obdera.accmobile.school.entity.gson.FaceSiginClassBean;
import com.obdera.accmobile.school.entity.gson.FaceSiginScanBean;
import com.obdera.accmobile.school.entity.gson.IndexIcon;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;
import com.obdera.accmobile.school.entity.gson.NewApplyLesson;
import com.obdera.accmobile.school.entity.gson.NoFaceCourseData;
import com.obdera.accmobile.school.entity.gson.QRData;
import com.obdera.accmobile.school.entity.gson.QRDataMs;
import com.obdera.accmobile.school.entity.gson.RecordDateEntity;
import com.obdera.accmobile.school.entity.gson.StudentRank;
import com.obdera.accmobile.school.entity.gson.TeacherClassList;
import com.obdera.accmobile.school.entity.gson.TeacherPaper;
import com.obdera.accmobile.school.entity.gson.TestPaper;
import com.obdera.framework.log.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学校模块接口返回的JSON数据解析类
 */
public class SchoolJsonParser<S> {
	/**
	 * 解析二维码返回的数据
	 */
	public <S> List<S> parseQRData(String response) {
		// The list is created before parsing so failures still return an empty list rather than
		// null; ResponseParser counts an empty list as an unsuccessful call.
		List<S> modelList = new ArrayList<S>();
		QRData data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, QRData.class);
			// Gson yields null for empty input, which is why null is filtered; the cast is
			// unchecked, so the element is really a QRData whatever S the caller names.
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			// Any exception, including malformed JSON, is logged without its stack trace and
			// swallowed, leaving the list empty.
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	/**
	 * 解析不带人脸二维码返回的数据
	 */
	public <S> List<S> parseQRDataMs(String response) {
		List<S> modelList = new ArrayList<S>();
		QRDataMs data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, QRDataMs.class);
			// Same single-bean pattern as parseQRData, but the body is read into QRDataMs.
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	/**
	 * 解析老师班级列表
	 */
	public <S> List<S> parseTeacherClassList(String response) {
		List<S> modelList = new ArrayList<S>();
		TeacherClassList data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, TeacherClassList.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	
	/**
	 * 带人脸二维码签到返回结果
	 */
	public <S> List<S> parseFaceSigin(String response) {
		List<S> modelList = new ArrayList<S>();
		FaceSiginBean data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, FaceSiginBean.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	
	
	/**
	 * 老师查看自己班级人脸打卡结果
	 */
	public <S> List<S> parseFaceSiginClass(String response) {
		List<S> modelList = new ArrayList<S>();
		FaceSiginClassBean data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, FaceSiginClassBean.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	/**
	 * 老师查看人脸图片
	 */
	public <S> List<S> parseFaceImage(String response) {
		List<S> modelList = new ArrayList<S>();
		FaceImageBean data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, FaceImageBean.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	/**
	 * 学生签到返回结果
	 */
	public <S> List<S> parseFaceSiginScan(String response) {
		List<S> modelList = new ArrayList<S>();
		FaceSiginScanBean data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, FaceSiginScanBean.class);
			// Student sign-in results are read into FaceSiginScanBean; ResponseParser routes
			// INSERT_STUDENT_SIGIN here.
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	/**
	 * 获取老师课表信息
	 */
	public <S> List<S> parseFaceSchedule(String response) {
		List<S> modelList = new ArrayList<S>();
		FaceScheduleBean data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, FaceScheduleBean.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	/**
	 * 解析首页图标数据
	 */
	public <S> List<S> parseIndexIcon(String response) {
		List<S> modelList = new ArrayList<S>();
		IndexIcon data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, IndexIcon.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	/**
	 * Unlike its neighbours this method uses the class's type parameter S rather than declaring
	 * its own.
	 */
	public List<S> parseStudentRank(String response) {
		List<S> modelList = new ArrayList<S>();
		StudentRank data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, StudentRank.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	/**
	 * 解析除带人脸二维码返回的数据
	 */
	public <S> List<S> parseQRDataAlt(String response) {
		List<S> modelList = new ArrayList<S>();
		QRData data = null;
		try {
			Gson gson = new Gson();
			// Reads into QRData, the same type as parseQRData, so GET_CODE_SIGN and
			// GET_CODE_PRESERVE bodies produce the same bean.
			data = gson.fromJson(response, QRData.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	/**
	 * 无人脸识别课程信息
	 */
	public <S> List<S> parseNoFaceCourse(String response) {
		List<S> modelList = new ArrayList<S>();
		NoFaceCourseData data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, NoFaceCourseData.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	public <S> List<S> parseNewApplyLesson(String response) {
		List<S> modelList = new ArrayList<S>();
		NewApplyLesson data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, NewApplyLesson.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	public <S> List<S> parseMakeUpWare(String response) {
		List<S> modelList = new ArrayList<S>();
		MakeUpWare data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, MakeUpWare.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}

	/**
	 * 解析试卷信息
	 */
	public <S> List<S> parsePaperInfo(String response) {
		List<S> modelList = new ArrayList<S>();
		PaperInfo data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, PaperInfo.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	public <S> List<S> parseStudentList(String response) {
		List<S> modelList = new ArrayList<S>();
		try {
			JSONObject object = new JSONObject(response);
			String code = object.optString("code");
			String msg=object.optString("msg");
			// Only code "1" reads the student array; any other code, or a missing one (optString
			// gives an empty string), returns an empty list.
			if("1".equals(code)){
				// getJSONArray throws JSONException when "studentList" is absent or not an array,
				// which the catch below turns into an empty result.
				JSONArray jsonarray=object.getJSONArray("studentList");
				if(jsonarray != null && jsonarray.length() > 0){
					for(int i=0;i<jsonarray.length();i++){
						JSONObject subject=jsonarray.getJSONObject(i);
						Student student=new Student();
						// optString returns an empty string for missing keys, so a student with
						// absent fields is still added with blank values.
						student.setName(subject.optString("name"));
						student.setUserID(subject.optString("userID"));
						student.setUserImg(subject.optString("userImg"));
						student.setUserName(subject.optString("userName"));
						modelList.add((S) student);
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return modelList;
	}
	
	
	/**
	 * Returns true only when the top-level "code" reads as "1"; optString converts numbers, so
	 * {"code":1} also passes, while {"code":"0"} or unparseable text gives false.
	 */
	public boolean isSuccess(String response) {
		String code="";
		 boolean success=false;
		try {
			JSONObject object = new JSONObject(response);
			code = object.optString("code");
			String msg=object.optString("msg");
			if ("1".equals(code)) {
				success=true;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * 解析老师试卷本
	 */
	public <S> List<S> parseTeacherPaper(String response) {
		List<S> modelList = new ArrayList<S>();
		TeacherPaper data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, TeacherPaper.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	/**
	 * 解析模测卷本
	 */
	public <S> List<S> parseTestPaper(String response) {
		List<S> modelList = new ArrayList<S>();
		TestPaper data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(response, TestPaper.class);
			if (data != null) modelList.add((S) data);

		} catch (Exception e) {
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}
	
	/**
	 * 老师查看班级课程上课日期
	 */
	public <S> List<S> parseRecordDate(String response) {
		// Builds a single RecordDateEntity wrapping every year; e.g. a "date" array of two year
		// objects, the first with three month objects, yields one entity with two DateEntity
		// entries, the first holding three MonthEntity values.
		List<S> modelList = new ArrayList<S>();
		try {
			JSONObject object = new JSONObject(response);
			String code = object.optString("code");
			if("1".equals(code)){
				// optJSONArray returns null instead of throwing, so a missing or empty "date"
				// array simply leaves the list empty.
				JSONArray jsonarray=object.optJSONArray("date");
				if(jsonarray != null && jsonarray.length() > 0){
					RecordDateEntity recordDate=new RecordDateEntity();
					List<RecordDateEntity.DateEntity> dates=new ArrayList<RecordDateEntity.DateEntity>();
					for(int i=0;i<jsonarray.length();i++){
						// optJSONObject returns null for a non-object element, and the following
						// optString call then throws; the broad catch below ends parsing with an
						// empty list.
						JSONObject subject=jsonarray.optJSONObject(i);
						RecordDateEntity.DateEntity date=new RecordDateEntity.DateEntity();
						date.setYear(subject.optString("year"));
						JSONArray array=subject.optJSONArray("month");
						// A year without a "month" array never has setMonth called, yet is still
						// added to the dates.
						if(array != null && array.length() >0){
							List<RecordDateEntity.DateEntity.MonthEntity> months=new ArrayList<RecordDateEntity.DateEntity.MonthEntity>();
							for(int j=0;j<array.length();j++){
								JSONObject object1=array.optJSONObject(j);
								RecordDateEntity.DateEntity.MonthEntity month=new RecordDateEntity.DateEntity.MonthEntity();
								month.setMonthTime(object1.optString("monthTime"));
								// Each month copies its parent's year so a MonthEntity carries its
								// own year without a link back to the DateEntity.
								month.setYearTime(subject.optString("year"));
								months.add(month);
							}
							date.setMonth(months);
						}
						dates.add(date);

					}
					recordDate.setDate(dates);
					// The wrapper is added only after every year is read, so any exception inside
					// the loop discards all partial work.
					modelList.add( (S) recordDate);
				}
			}

		} catch (Exception e) {
			// Catches every exception type, unlike parseStudentList, and logs without a stack
			// trace.
			Logger.info("schoolParser", "解析异常");
		}
		return modelList;
	}

}
