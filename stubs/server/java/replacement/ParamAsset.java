package replacement;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Writes the app's asset src/main/assets/param.json, which CarParamLoader reads as
 * HttpResult&lt;CarSeriesParamInfo&gt;: this server's answer to car/seriesParam for the first series
 * of the data (or the series id given), so that the asset follows the data files.
 *
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=replacement.ParamAsset
 */
public class ParamAsset {

    public static void main(String[] args) throws IOException {
        Store store = new Store();
        String seriesId = args.length > 0 ? args[0] : Store.str(store.rows("series").get(0), "catalogid");
        String json = new GsonBuilder().serializeNulls().setPrettyPrinting().create()
                .toJson(new ReplacementServer(store).answer("car/seriesParam", Map.of("seriesId", seriesId)));
        Files.write(Paths.get("src/main/assets/param.json"), (json + "\n").getBytes(StandardCharsets.UTF_8));
    }
}
