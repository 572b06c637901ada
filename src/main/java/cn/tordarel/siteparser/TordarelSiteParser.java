/*
 * Wraps a native library that is loaded once, when the class is initialized: each public method
 * forwards to a private native method, and InitAPIKey supplies the context given to the
 * constructor. A failed library load is only logged, so the class still constructs, and any later
 * native call would then throw UnsatisfiedLinkError.
 */
package cn.tordarel.siteparser;

import android.content.Context;
import android.util.Log;

public class TordarelSiteParser {
	private static final String TAG = "Tordarel/SiteParser";
	static {
		 try {
		     System.loadLibrary("TordarelSiteParser");
		 } catch (UnsatisfiedLinkError e) {
		     Log.e(TAG, "Can't load dolitparser library: " + e);
		 } catch (SecurityException e) {
		     Log.e(TAG, "Encountered a security issue when loading dolitparser library: "
		             + e);
		 }
	}
	
	public TordarelSiteParser(Context applicationContext)
	{
        m_applicationContext = applicationContext;
    }
	
	native private int DLVideoSetConfig(String str);
	
	native private int Init(String apikey, String apisecret, Context applicationContext);
	
	native private int DLVideoParse(String sourceURL, String videoid, VideoResult result);
	
	native private String DLVideoParseEx(String sourceURL, String videoid);

	public int InitAPIKey(String apikey, String apisecret)
	{
		return Init(apikey, apisecret, m_applicationContext);
	}
	
	public  int SetConfig(String str)
	{
		// Config changes are serialized on the class lock across all instances; the Parse calls
		// and InitAPIKey take no lock.
		synchronized (TordarelSiteParser.class) {
			return DLVideoSetConfig(str);
		}
	}
	
	public  int Parse(String sourceURL, String videoid, VideoResult result)
	{		
		return DLVideoParse(sourceURL, videoid, result);
	}
	
	public String Parse(String sourceURL, String videoid)
	{
		return DLVideoParseEx(sourceURL, videoid);
	}
		

	private Context m_applicationContext;
}
