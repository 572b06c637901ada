/*
 * Uploads the text of one log file through DeviceTokenManager and deletes older logs from the
 * directory. deleteOldLogs sorts the file names, so with yyyyMMdd.log names the last one is the
 * newest. It sends that file, or the one before it when the newest is today's log, and deletes
 * files from the start of the sorted list.
 */
package unnamed;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogFileCleaner {

	public File logDir = null;
	public DeviceTokenService uploader = null;

	public LogFileCleaner(String dirPath, DeviceTokenService callback) {
		this.logDir = new File(dirPath);
		this.uploader = callback;
	}

	public final void deleteOldLogs() throws JSONException {
		synchronized (this) {
			if (this.logDir == null) {
				return;
			}

			if (this.logDir.exists() && this.logDir.isDirectory()
					&& this.logDir.list().length != 0) {
				List<String> fileNameList = new ArrayList<String>();
				for (String fileName : this.logDir.list()) {
					fileNameList.add(fileName);
				}
				
				Collections.sort(fileNameList);
				
				// delIdx counts files to delete from the front. With three files whose last is
				// today's log, it drops to 2 and the second file is uploaded. A failed upload
				// lowers it to 1, so only the oldest file is deleted.
				int delIdx = fileNameList.size();
				String daLogFileName = fileNameList.get(fileNameList.size() - 1);
				
				Date now = Calendar.getInstance().getTime();
				DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
				
				//如果今天创建了日志,就不删今天那个
				if (daLogFileName.equals(dateFormat.format(now)+".log")){
					if(fileNameList.size() < 2){
						return;
					}else{
						daLogFileName = fileNameList.get(fileNameList.size() - 2);
						--delIdx;
					}
				}
				
				String errorInfo = DisplayUtil.readFileText(
						this.logDir.getAbsolutePath(), daLogFileName);
				
				String params = "";
				try {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("type", "id");

					JSONObject json_register = jsonObj;

					json_register.put("error", errorInfo);

					params = jsonObj.toString();
				} catch (Exception e) {
				}
				
				//日志上传失败就不删
				DeviceTokenManager deviceTokenManage  = (DeviceTokenManager)uploader;
				if (!deviceTokenManage.verifyResponse(params)){
					--delIdx;
				}
				
				for (int i = 0; i < delIdx; ++i) {
					String fileName = fileNameList.get(i);
					File delFile = new File(this.logDir, fileName);
					delFile.delete();
				}
			}
		}
	}

}
