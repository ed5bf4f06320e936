/*
 * Downloads an image over HTTP with a GET request and decodes it into a Bitmap, returning null
 * when the request fails with a protocol or I/O error or when the body cannot be decoded as an
 * image.
 */
package net.velridor.decoblend.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdUtils {
	public static Bitmap getImage(String urlString) {
		Bitmap image = null;
		
		HttpGet get = new HttpGet(urlString);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			// Buffering the entity reads the whole response body into memory before decoding
			// starts.
			BufferedHttpEntity bufferedHttpentity = new BufferedHttpEntity(entity);
			InputStream inputStream = bufferedHttpentity.getContent();
			
			image = BitmapFactory.decodeStream(inputStream);
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} 

		return image;
	}
}
