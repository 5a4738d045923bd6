/*
 * Writes small XML files into a courseware directory: paper.xml holding pathurl and paperurl, and
 * timepoint.xml holding a serialized time-node list. Each method writes only when its target file
 * does not exist yet, and prints and swallows any exception.
 */
package com.obdera.classroom.cdelplayer.paper;

import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.util.List;

/**
 * 课件文件辅助工具
 */
public class PaperFiles {

	public static void createPaperFile(String pathurl, String fileDir, String paperurl) {
		try {
			// Both values are required; if either is empty nothing is created.
			if (StringUtils.isNotEmpty(pathurl) && StringUtils.isNotEmpty(paperurl)) {
				String paperfile = fileDir + File.separator + "paper.xml";
				File paper = new File(paperfile);
				if (!paper.exists()) {
					paper.createNewFile();
					FileUtils.writeFile(paperfile, pathurl, paperurl);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建timepoint文件并写入时间点
	 * 
	 * @param timePoints
	 *            时间点列表
	 * @param fileDir
	 *            文件目录
	 */
	public static void createTimePointFile(List<TimeNode> timePoints, String fileDir) {
		try {
			FileUtils.makeDirs(fileDir);
			String timeFile = fileDir + File.separator + "timepoint.xml";
			File newTime = new File(timeFile);
			// An existing timepoint.xml is never overwritten, and a null list writes nothing.
			if (!newTime.exists() && timePoints != null) {
				PaperXmlHelper.saveTimeList(timePoints, newTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
