#!/usr/bin/env python3
"""Stand-in for the feed.example web server, which can't be reached from here.
Serves the files of a folder (stubs/feed, or the first argument) on 127.0.0.1:80, query strings ignored.
A missing page, or a folder without index.html, answers 404 with the site's not-found text."""
import functools, http.server, os, sys

class Handler(http.server.SimpleHTTPRequestHandler):
	error_message_format = '<html><body>%(code)d 你请求的页面不存在</body></html>'

	def list_directory(self, path):
		self.send_error(404)

folder = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), 'feed')
http.server.ThreadingHTTPServer(('127.0.0.1', 80), functools.partial(Handler, directory=folder)).serve_forever()
