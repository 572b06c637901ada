package android.media.ViviTV.model;

/**
 * 推荐列表. The authorization screen only hands it on to the home screen through
 * GlobalDataStore under "tjlist"; nothing in the app reads its content.
 */
public class RecommendInfo {
}
