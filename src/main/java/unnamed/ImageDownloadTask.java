/*
 * Mirrors each jpg, png or gif URL found in a block of text into a local cache directory, then
 * deletes cached files the text no longer names. Before matching, the files already in the
 * directory are recorded by name. Each matched URL removes its file name from that record and is
 * downloaded only when its file is absent. After matching, any file still in the record is
 * deleted.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.os.AsyncTask;
import android.webkit.URLUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

public final class ImageDownloadTask extends AsyncTask<Void, Void, Object>
{
    public final String content;

    public ImageDownloadTask(final String content)
    {
        this.content = content;
    }

    // this will be run in thread pool
    @Override
    public Object doInBackground(Void... params)
    {
        try
        {
            // throws when the external files dir is unavailable
            MainApp.instance.getExternalFilesDir("").getAbsolutePath();
            String path = AppHelper.getAcacheImageDir();
            File file = new File(path);
            // Creates the cache directory, with any missing parents, when it is not there.
            if (!file.exists() || !file.isDirectory()) file.mkdirs();

            Map<String, File> existingFiles = new HashMap<String, File>();
            try
            {
                // Only the top level is listed, with no extension filter; if listing fails the map
                // stays empty and nothing is deleted later.
                Collection<File> files = FileUtils.listFiles(file, null,
                        false);
                if (files != null && files.size() != 0)
                {
                    for (File f : files)
                    {
                        existingFiles.put(f.getName(),
                                f.getAbsoluteFile());
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The match is greedy over characters other than a double quote, so it ends at the
            // last jpg, png or gif before the next quote.
            Pattern pattern = Pattern
                    .compile("http[s]?:[^\"]+.(jpg|png|gif)");
            Matcher matcher = pattern.matcher(content);
            while (matcher.find())
            {
                String url = matcher.group(0);
                // The file name is guessed from the URL alone, so two URLs with the same final
                // name share one cache file.
                String name = URLUtil.guessFileName(url, null, null);
                // path is joined to the name with no separator added, so it must already end with
                // one.
                File target = new File(path + name);
                // The name is removed before the existence check, so files that are already cached
                // are also kept out of the cleanup pass.
                existingFiles.remove(name);
                if (!target.exists())
                {
                    InputStream in = HttpHelper
                            .openStream(url);
                    // A null stream skips this URL without failing the task.
                    if (in != null)
                    {
                        try
                        {
                            FileUtils.copyInputStreamToFile(in, target);
                        }
                        catch (Exception e)
                        {
                            // A partial file would be taken as cached on later runs.
                            target.delete();
                            // The rethrow is caught by the outer handler, so the remaining URLs
                            // are not fetched and the cleanup pass does not run.
                            throw e;
                        }
                    }
                }
            }

            // Files still in the map were not named by any matched URL.
            if (existingFiles.size() != 0)
            {
                try
                {
                    Set<String> volumes = existingFiles.keySet();
                    for (String volume : volumes)
                    {
                        File f = existingFiles.get(volume);
                        if (f != null && f.exists())
                        {
                            f.delete();
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception ex)
        {
        }

        // The task has no result; its only effect is on the cache directory.
        return null;
    }
}
