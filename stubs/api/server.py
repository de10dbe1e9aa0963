"""Stand-in for the app's HTTP API: answers the paths the app posts to from data.json beside it.
Run: python3 stubs/api/server.py [port]   (default 8787, where Constant.BASE_URL points)"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")))


def answer(path, params):
    if path == "/user/interval":
        return 200, str(DATA["interval"])
    if path == "/service/update":
        return 200, json.dumps(DATA["update"])
    if path == "/pay/google-order":
        order = json.loads(params.get("purchase") or "{}")
        return (200, "accepted") if order.get("orderId") and order.get("purchaseToken") else (400, "refused")
    book = DATA["books"].get(params.get("book_id"))
    if path == "/book/info" and book:
        return 200, json.dumps({"book": dict((k, v) for k, v in book.items() if k != "chapters")})
    if path == "/chapter/catalog" and book and params.get("chapter_id") in [str(c["chapter_id"]) for c in book["chapters"]]:
        return 200, json.dumps(book["chapters"])
    return 404, "no such path, book or chapter"


class Api(BaseHTTPRequestHandler):
    def do_POST(self):
        try:
            status, body = answer(self.path, json.loads(self.rfile.read(int(self.headers["Content-Length"] or 0)) or "{}"))
        except ValueError:
            status, body = 400, "bad request"
        self.send_response(status)
        self.end_headers()
        self.wfile.write(body.encode())


ThreadingHTTPServer(("localhost", int(sys.argv[1]) if len(sys.argv) > 1 else 8787), Api).serve_forever()
