// Stand-in for the backend's web pages: the agreement and privacy pages on static.example, the
// interest-task page and each task's detail page on web.example, and the update hosts' answer.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** HTML pages, built from the seed pages and the current tasks. */
final class Pages {
    private Pages() {
    }

    /** The page at this path, or null. */
    static String page(Store store, String path) {
        JsonObject pages = store.seed.getAsJsonObject("pages");
        if (pages.has(path)) {
            JsonObject p = pages.getAsJsonObject(path);
            StringBuilder body = new StringBuilder();
            for (JsonElement t : p.getAsJsonArray("text")) body.append("<p>").append(esc(t.getAsString())).append("</p>");
            return html(p.get("title").getAsString(), body.toString());
        }
        synchronized (store) {
            if (path.equals("/task/index.html")) {
                StringBuilder body = new StringBuilder("<ul>");
                for (JsonObject t : store.tasks) {
                    int id = t.get("id").getAsInt();
                    body.append("<li><a href=\"/task/").append(id).append(".html\">")
                            .append(esc(t.get("content").getAsString())).append("</a></li>");
                }
                return html("兴趣任务", body.append("</ul>").toString());
            }
            if (path.matches("/task/\\d+\\.html")) {
                int id = Integer.parseInt(path.substring(6, path.length() - 5));
                JsonObject t;
                try {
                    t = store.task(id);
                } catch (Store.Failure f) {
                    return null;
                }
                return html("详情页", "<h2>" + esc(t.get("nickname").getAsString()) + "</h2><p>" + esc(t.get("content").getAsString())
                        + "</p><p>阅读 " + t.get("browseCount") + " · 点赞 " + t.get("likeCount") + "</p>");
            }
        }
        if (path.equals("/")) return html("番茄表情", "<p>更新服务</p>");
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
