// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Spot inspection endpoints: co-inspectors (api 25: the other users, then "spotStaff"), checklist template (/api/service33/api2), post an
 * inspection (api 1, answers its id), last inspection of an enterprise (/api/service33/api5), post a
 * re-examination (api 4), post the disposal (api 2, answers "success"), my inspections (api 5), my
 * re-examinations (api 24), one record's items (api 29) and the photos of the records (spotImage).
 * Templates: "spotTemplates" (items {id,title,score,importance}; a template lists its unitIds or is the default).
 * Records: "spotInspections" (posted inspec JSON, and once disposed the posted inspecResult as "result").
 * A disposal also sets the unit's checkSign in the shared "units" (state 0 通过, 1 已整改, 2 复查, 3 复查不合格).
 */
public final class SpotEndpoints {
    static final String RECORDS = "spotInspections";
    static final String[] SIGNS = {"通过", "已整改", "复查", "复查不合格"};

    private SpotEndpoints() {
    }

    public static void register(Router router) {
        router.on("PSEMBServices?api=25", LoginEndpoints.signedIn(SpotEndpoints::coInspectors));
        router.on("/api/service33/api2", SpotEndpoints::template);
        // PSEMBServices api 1 (post an inspection) is registered by ServicesEndpoints, which shares it.
        router.on("/api/service33/api5", SpotEndpoints::lastInspection);
        router.on("PSEMBServices?api=4", LoginEndpoints.signedIn(r -> post(r, "复查", r.param("organId"), r.param("pid"))));
        router.on("PSEMBServices?api=2", LoginEndpoints.signedIn(SpotEndpoints::disposal));
        router.on("PSEMBServices?api=5", LoginEndpoints.signedIn(r -> records(r, "现场检查")));
        router.on("PSEMBServices?api=24", LoginEndpoints.signedIn(r -> records(r, "复查")));
        router.on("PSEMBServices?api=29", SpotEndpoints::detail);
        router.on("spotImage", SpotEndpoints::image);
    }

    /** All users except the caller, then the other staff ("spotStaff"), as CheckPersonBean (check "1" = not selected). */
    static Reply coInspectors(Request r) {
        JsonArray out = new JsonArray();
        List<JsonObject> people = Data.from("users").list();
        people.addAll(Data.from("spotStaff").list());
        for (JsonObject u : people) {
            if (!Data.str(u, "id").equals(r.param("userId"))) {
                JsonObject p = new JsonObject();
                p.addProperty("id", Data.str(u, "id"));
                p.addProperty("name", u.has("fullName") ? Data.str(u, "fullName") : Data.str(u, "name"));
                p.addProperty("mobile", Data.str(u, "mobile"));
                p.addProperty("check", "1");
                out.add(p);
            }
        }
        return Reply.json(out);
    }

    /** TemplateBean of the unit's template (or the default one): left = ordinary items, right = important ones. */
    static Reply template(Request r) {
        return Reply.json(templateOf(r.param("condition")));
    }

    static JsonObject templateOf(String unitId) {
        JsonObject t = null;
        for (JsonObject o : Data.from("spotTemplates").list()) {
            if (Data.matches(o.get("unitIds"), unitId) || (t == null && o.has("default"))) {
                t = o;
            }
        }
        JsonObject bean = new JsonObject();
        String[] names = {"leftList", "leftScore", "leftId", "rightList", "rightScore", "rightId"};
        for (String n : names) {
            bean.add(n, new JsonArray());
        }
        if (t != null) {
            for (JsonElement e : t.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                String side = item.get("importance").getAsBoolean() ? "right" : "left";
                bean.getAsJsonArray(side + "List").add(item.get("title"));
                bean.getAsJsonArray(side + "Score").add(item.get("score"));
                bean.getAsJsonArray(side + "Id").add(item.get("id"));
            }
        }
        return bean;
    }

    /** Keeps a posted inspection (api 1) or re-examination (api 4, linked to the last one by pid); answers its id. */
    static Reply post(Request r, String kind, String companyId, String previousId) {
        JsonObject inspec = new JsonParser().parse(r.param("inspec")).getAsJsonObject();
        JsonObject rec = new JsonObject();
        rec.addProperty("kind", kind);
        rec.addProperty("pid", previousId);
        rec.addProperty("companyId", companyId);
        rec.addProperty("companyName", r.param("orgName"));
        rec.addProperty("checkTime", Data.str(inspec, "time"));
        rec.addProperty("checkPerson", Data.str(inspec, "inspectPersonName"));
        JsonArray ids = new JsonArray();
        ids.add(Data.str(inspec, "inspectPersonId"));
        for (String id : Data.str(inspec, "coordinationPersonId").split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        rec.add("personIds", ids);
        rec.add("inspec", inspec);
        return Reply.text(Data.save(RECORDS, "id", rec).get("id").getAsString());
    }

    /** ReeTemplateBean: the enterprise's last first inspection (id, time, photos) and its checklist template. */
    static Reply lastInspection(Request r) {
        String companyId = r.param("condition");
        JsonObject last = null;
        for (JsonObject o : Data.from(RECORDS).match("companyId", companyId).match("kind", "现场检查").list()) {
            if (last == null || Long.parseLong(Data.str(o, "checkTime")) > Long.parseLong(Data.str(last, "checkTime"))) {
                last = o;
            }
        }
        JsonObject bean = templateOf(companyId);
        JsonArray urls = new JsonArray();
        if (last != null) {
            bean.addProperty("id", Data.str(last, "id"));
            bean.addProperty("createTime", Long.parseLong(Data.str(last, "checkTime")));
            imageUrls(last).forEach(urls::add);
            for (JsonElement item : last.getAsJsonObject("inspec").getAsJsonArray("inspectionContent")) {
                itemUrls(last, item).forEach(urls::add);
            }
        }
        bean.add("imagUrls", urls);
        return Reply.json(bean);
    }

    /**
     * Records the disposal (inspecResult: result = verdict, checkResult = state) on the inspection it names. For a
     * re-examined inspection it goes to the re-examination waiting for one, and the inspection's follow-up state
     * becomes the re-examination's.
     */
    static Reply disposal(Request r) {
        JsonObject result = new JsonParser().parse(r.param("inspecResult")).getAsJsonObject();
        String id = Data.str(result, "id");
        String state = Data.str(result, "checkResult");
        synchronized (Data.class) {
            JsonObject rec = id == null ? null : Data.find(RECORDS, "id", id);
            if (rec == null) {
                return Reply.text("no inspection " + id);
            }
            JsonObject pending = null;
            for (JsonObject re : Data.from(RECORDS).match("pid", id).list()) {
                pending = re.has("result") ? pending : re;
            }
            if (pending != null) {
                rec.addProperty("actionResult", state);
                rec = pending;
            }
            rec.add("result", result);
            rec.addProperty("actionResult", state);
            JsonObject unit = Data.find("units", "id", Data.str(rec, "companyId"));
            int s = Integer.parseInt(state);
            if (unit != null && s >= 0 && s < SIGNS.length) {
                unit.addProperty("checkSign", SIGNS[s]);
            }
        }
        return Reply.text("success");
    }

    /** SpotCheckResultBean page of the disposed records of a kind in which the user (checkPerson) took part. */
    static Reply records(Request r, String kind) {
        List<JsonObject> list = Data.from(RECORDS).match("kind", kind).match("personIds", r.param("checkPerson")).list();
        list.removeIf(o -> !o.has("result"));
        list.sort((a, b) -> Long.compare(Long.parseLong(Data.str(b, "checkTime")), Long.parseLong(Data.str(a, "checkTime"))));
        List<JsonObject> entities = new ArrayList<>();
        for (JsonObject o : list) {
            JsonObject e = new JsonObject();
            e.addProperty("inspeId", Data.str(o, "id"));
            for (String f : new String[] {"companyId", "companyName", "checkTime", "checkPerson", "actionResult"}) {
                e.addProperty(f, Data.str(o, f));
            }
            e.addProperty("checkResult", Data.str(o.getAsJsonObject("result"), "result"));
            JsonArray urls = new JsonArray();
            imageUrls(o).forEach(urls::add);
            e.add("images", urls);
            entities.add(e);
        }
        return Reply.json(Data.page(entities, 1, entities.size())); // the app asks for no page: all in one
    }

    /** SpotCheckResultDetailBean list: the checklist items of one record (result 1 = failed). */
    static Reply detail(Request r) {
        JsonObject rec = Data.find(RECORDS, "id", r.param("inspeId", ""));
        JsonArray out = new JsonArray();
        if (rec != null && rec.get("companyId").getAsString().equals(r.param("ownid"))) {
            for (JsonElement e : rec.getAsJsonObject("inspec").getAsJsonArray("inspectionContent")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject project = item.getAsJsonObject("project");
                JsonObject d = new JsonObject();
                d.addProperty("content", Data.str(project, "projectTitle"));
                d.addProperty("result", item.get("noPass").getAsBoolean() ? 1 : 0);
                d.addProperty("remark", Data.str(project, "condition"));
                JsonArray urls = new JsonArray();
                itemUrls(rec, e).forEach(urls::add);
                d.add("image", urls);
                out.add(d);
            }
        }
        return Reply.json(out);
    }

    static List<String> imageUrls(JsonObject rec) {
        List<String> out = new ArrayList<>();
        JsonObject result = rec.getAsJsonObject("result");
        JsonArray images = result == null ? null : result.getAsJsonArray("imageList");
        for (int i = 0; images != null && i < images.size(); i++) {
            out.add(url(rec, "result", i));
        }
        return out;
    }

    static List<String> itemUrls(JsonObject rec, JsonElement item) {
        List<String> out = new ArrayList<>();
        JsonArray items = rec.getAsJsonObject("inspec").getAsJsonArray("inspectionContent");
        int index = 0;
        while (items.get(index) != item) {
            index++;
        }
        JsonArray images = item.getAsJsonObject().getAsJsonObject("project").getAsJsonArray("images");
        for (int i = 0; images != null && i < images.size(); i++) {
            out.add(url(rec, String.valueOf(index), i));
        }
        return out;
    }

    static String url(JsonObject rec, String part, int n) {
        return "http://inspection-service.example/xq-pse-pc/spotImage?id=" + Data.str(rec, "id") + "&part=" + part
                + "&n=" + n;
    }

    /** A photo of a record (part "result" = the disposal photos, or an item index), as a BMP. */
    static Reply image(Request r) throws Exception {
        JsonObject rec = Data.find(RECORDS, "id", r.param("id", ""));
        String part = r.param("part", "");
        JsonArray images = null;
        if (rec != null && part.equals("result") && rec.has("result")) {
            images = rec.getAsJsonObject("result").getAsJsonArray("imageList");
        } else if (rec != null && part.matches("\\d+")) {
            JsonArray items = rec.getAsJsonObject("inspec").getAsJsonArray("inspectionContent");
            int i = Integer.parseInt(part);
            images = i < items.size() ? items.get(i).getAsJsonObject().getAsJsonObject("project").getAsJsonArray("images") : null;
        }
        int n = r.intParam("n", -1);
        if (images == null || n < 0 || n >= images.size() || images.get(n).isJsonNull()) {
            return Reply.status(404, "no such photo");
        }
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(images.get(n).getAsString())));
        return img == null ? Reply.status(415, "not an image") : new Reply(200, "image/bmp", bmp(img));
    }

    /**
     * The image as a 32-bit BMP with 7-bit colour fields, so that every byte is below 0x80 and the text body the
     * stand-in sends (UTF-8) carries the bytes unchanged. The size is the largest (long side at most 639) whose
     * width and height have both bytes below 0x80.
     */
    static String bmp(BufferedImage img) {
        int longSide = Math.max(img.getWidth(), img.getHeight());
        int shortSide = Math.min(img.getWidth(), img.getHeight());
        int l = 639;
        int s = Math.max(1, Math.round((float) l * shortSide / longSide));
        while (l > 1 && ((l & 0x80) != 0 || (s & 0x80) != 0)) {
            l--;
            s = Math.max(1, Math.round((float) l * shortSide / longSide));
        }
        int w = img.getWidth() >= img.getHeight() ? l : s;
        int h = img.getWidth() >= img.getHeight() ? s : l;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('B');
        out.write('M');
        int[] header = {0, 0, 66, 40, w, h, 1 | 32 << 16, 3, 0, 0, 0, 0, 0, 0x7F0000, 0x7F00, 0x7F};
        for (int v : header) {
            for (int b = 0; b < 4; b++) {
                out.write(v >> (8 * b) & 0xFF);
            }
        }
        for (int y = h - 1; y >= 0; y--) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x * img.getWidth() / w, y * img.getHeight() / h);
                out.write((rgb & 0xFF) >> 1);
                out.write((rgb >> 8 & 0xFF) >> 1);
                out.write((rgb >> 16 & 0xFF) >> 1);
                out.write(0);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
