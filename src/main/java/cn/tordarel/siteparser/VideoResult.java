package cn.tordarel.siteparser;

/**
 * The result that the native site parser fills in for one video (TordarelSiteParser.Parse).
 */
public class VideoResult {
}
