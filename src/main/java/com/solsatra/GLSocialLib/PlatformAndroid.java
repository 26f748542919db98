/*
 * Downloads a URL synchronously and returns its whole body as a byte array. It returns null when
 * the connection is not HTTP, the status is not 200, or any step throws. Reading uses the
 * Content-Length when the server sends one, and otherwise grows a buffer chunk by chunk. Within
 * this class, the static context field is assigned only by the private constructor.
 */
package com.solsatra.GLSocialLib;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class PlatformAndroid
{
	public static Context context = null;
	
	private PlatformAndroid(Context context)
    {
        PlatformAndroid.context = context;
    }
	
	/**
	 * Blocks the calling thread until the body is read. On Android's main thread the network call
	 * throws NetworkOnMainThreadException, which the outer catch turns into null.
	 */
	public static byte[] GetDataFromURL(String url)
    {
        URLConnection mURLConnection = null;
        InputStream stream = null;
        try
        {
            ConsoleAndroidGLSocialLib.Log_Debug("PlatformAndroid: Downloading data from url: " + url);
            byte[] buffer = null;
            URL mURL = new URL(url);
            mURLConnection = mURL.openConnection();
            if (mURLConnection instanceof HttpURLConnection)
            {
                int totalRead = 0;
                int len = 0;
                try
                {
                    HttpURLConnection urlConnection = (HttpURLConnection)mURLConnection;
                    urlConnection.setAllowUserInteraction(false);
                    // Redirects are followed, so the 200 check applies to the final response.
                    urlConnection.setInstanceFollowRedirects(true);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode != HttpURLConnection.HTTP_OK)
                    {
                        ConsoleAndroidGLSocialLib.Log_Debug("PlatformAndroidL: response code diff than ok: " + responseCode);
                        // The bare exception only jumps to the catch below, which logs and returns
                        // null; the finally block still closes the stream and disconnects.
                        throw new Exception();
                    }
                    stream = urlConnection.getInputStream();
                    len = urlConnection.getContentLength();
                }
                catch (Exception e)
                {
                    ConsoleAndroidGLSocialLib.Log_Major_Error("PlatformAndroid: Unable to get input stream from URL. Exception: "+e.toString());
                    return null;
                }

                // getContentLength returns -1 when the length header is absent.
                if (len < 0)
                {
                    // Unknown length: read in chunks until the stream ends
                    int bytesRead = 0;
                    byte[] tmp = new byte[4096];
                    ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
                    // read returns -1 at end of stream, which ends the loop.
                    while ((bytesRead = stream.read(tmp)) > 0)
                    {	
                    	byteOS.write(tmp, 0, bytesRead);
                    }
                    buffer = byteOS.toByteArray();
                }
                else
                {
                    buffer = new byte[len];
                    while (true)
                    {
                        // Each read fills the buffer from totalRead onward; for len 10, reads of 4
                        // and then 6 bring totalRead to 10 and stop the loop.
                        int data = stream.read(buffer, totalRead, len - totalRead);
                        if (data <= 0)
                            break;
                        totalRead += data;

                        if (totalRead >= len)
                            break;
                    }
                }
            }
            else
            {
                // buffer is still null here, so the method returns null.
                ConsoleAndroidGLSocialLib.Log_Major_Error("PlatformAndroid: Unable to open connection");
            }
            return buffer;
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            try
            {
                if (stream != null)
                    stream.close();
            }
            catch (Exception e)
            {
            }
            // The disconnect runs on every path, including the early null return.
            if (mURLConnection instanceof HttpURLConnection)
                ((HttpURLConnection)mURLConnection).disconnect();
        }
    }
	  public static native void nativeInit();
}
