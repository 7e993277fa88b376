/*
 * Flat record for one program entry. It holds the show fields and, when a channel was matched,
 * that channel's id, country, hd, source, name, number and control id.
 */
package com.hzy.tvmao.model.legacy.api.program;

import java.io.Serializable;
import java.util.Date;

public class ProgramInfo implements Serializable {
	// 节目名称
	public String n;
	// 内容id
	public String rid;

	public String name;
	// 分类
	public short tid;
	// 节目缩略图
	public String thumb;

	public int channelNumber;

	public String channelName;

	public String title;
	// 节目开始时间
	public Date startTime;
	// 节目结束时间
	public Date endTime;

	public int channelId;
	public String country;
	public short hd;
	public short source;

	public String controlId;
}
