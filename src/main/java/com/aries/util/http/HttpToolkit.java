/*
 * Fetches a URI with a one-shot Apache HttpClient GET and returns the body as a string. On any
 * exception it logs and returns null. Each call builds its own client carrying a fixed cookie and
 * shuts that client's connection manager down before returning.
 */
package com.aries.util.http;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpToolkit {
	private final static Logger LOG = LoggerFactory.getLogger(HttpToolkit.class);
	
	
	public String get(String uri) {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(uri);
		BasicClientCookie cookie = new BasicClientCookie("asfd","asfd");
		cookie.setDomain(".content.example");
		cookie.setPath("/");
		// The cookie goes into the client's store, so it is sent only to hosts matching its domain
		// and path.
		httpclient.getCookieStore().addCookie(cookie);
		HttpResponse response=null;
		
            try {
            	response = httpclient.execute(httpget);
                HttpEntity entity = response.getEntity();
            	if(entity!=null) {
            		InputStream ins =entity.getContent();
            		// Returning here still runs the finally block, so shutdown happens after the
            		// body has been read.
            		return IOUtils.toString(ins);
            	}
			} catch (Exception e) {
				LOG.error("get content from {} error {}",uri,e.getMessage());
				e.printStackTrace();
				return null;
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
            // Reached only when the entity was null; the status line text, such as HTTP/1.1 204 No
            // Content, is returned instead of a body.
            if(response!=null)
        		return response.getStatusLine().toString();
        	else
        		return null;
	}
}
