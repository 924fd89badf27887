/*
 * Reads a channel id from the installed APK itself. It opens the package file as a zip, finds an
 * entry whose name starts with the given prefix, parses that entry's bytes as UTF-8 JSON and
 * returns its "agent_id" string, or an empty string when nothing usable is found.
 */
package com.quasanex.huoh5app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class ChannelUtil {

	/**
	 * 读取apk里的渠道文件信息
	 */
	public static final String AGENT_FILE = "META-INF/gamechannel";

	/**
	 * 获取渠道信息
	 * @param context
	 * @param file apk内渠道文件的条目名前缀
	 * @return 渠道id，未找到时为空字符串
	 */
	public static String getChannel(Context context, String file) {
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		ZipFile zipfile = null;
		try {
			zipfile= new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry)entries.nextElement());
				String entryName = entry.getName();
				// This is a prefix match, so with AGENT_FILE both "META-INF/gamechannel" and
				// "META-INF/gamechannel_abc" qualify, and the first one the zip enumeration yields
				// wins.
				if (entryName.startsWith(file)){
					InputStream is = zipfile.getInputStream(entry);
					try {
						byte[] buffer = new byte[1024];
						while (true) {
							int num = is.read(buffer);
							if (-1 == num) {
								break;
							}
							bos.write(buffer, 0, num);
							bos.flush();
						}
						String jsonStr = bos.toString("utf-8");
						bos.close();
						is.close();
						JSONObject o = new JSONObject(jsonStr);
						// Returning here still runs the finally block, so the zip is closed. A
						// parse error or a missing "agent_id" key is caught below, and the loop
						// moves on to the next entry.
						return o.getString("agent_id");
					} catch (Exception e){
						e.printStackTrace();
						bos.close();
						is.close();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(zipfile != null){
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// MainActivity reads this empty result as "no channel" and leaves agent_id out of its
		// request.
		return "";
	}
}
