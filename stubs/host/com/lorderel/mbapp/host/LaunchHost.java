/*
 * The start's host, run by Launch under Robolectric (native graphics, the SDK of
 * robolectric.properties): starts the API stand-in, then the launcher, and acts as the phone for
 * each step read from the steps file (or standard input). Not a test: its name doesn't end in Test.
 */
package com.lorderel.mbapp.host;

import com.lorderel.mbapp.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LaunchHost {

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("launch.steps", "");
        BufferedReader in = new BufferedReader(steps.isEmpty() || "-".equals(steps)
                ? new InputStreamReader(System.in) : new FileReader(steps));
        StubServer server = new StubServer();
        Phone phone = new Phone(server).launch();
        phone.waitFor(2500); // the splash screen's own 2 s timer
        System.out.println(phone.screen());
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            List<String> w = new ArrayList<>(Arrays.asList(line.split("\\s+")));
            String cmd = w.remove(0);
            switch (cmd) {
                case "tap":
                    if (w.size() > 1) {
                        // tap <id> in <list> <row>: a view inside a list's row
                        phone.tapIn(w.get(2), Integer.parseInt(w.get(3)), w.get(0));
                    } else {
                        phone.tap(w.get(0));
                    }
                    break;
                case "type":
                    phone.type(w.get(0), line.substring(line.indexOf(w.get(0)) + w.get(0).length()).trim());
                    break;
                case "item":
                    phone.item(w.get(0), Integer.parseInt(w.get(1)));
                    break;
                case "scroll":
                    phone.scroll(w.get(0), Integer.parseInt(w.get(1)));
                    break;
                case "back":
                    phone.back();
                    break;
                case "wait":
                    phone.waitFor(w.isEmpty() ? 1000 : Long.parseLong(w.get(0)));
                    break;
                case "start":
                case "broadcast": {
                    // key=value extras; a value runs to the next " key=" (it may hold spaces)
                    List<String> parts = new ArrayList<>(Arrays.asList(
                            line.substring(cmd.length()).trim().split("\\s+(?=[\\w.]+=)")));
                    String target = parts.remove(0);
                    if ("start".equals(cmd)) {
                        phone.start(target, parts);
                    } else {
                        phone.broadcast(target, parts);
                    }
                    break;
                }
                case "shot":
                    System.out.println("shot: " + phone.shot(w.get(0)));
                    break;
                case "dump":
                    System.out.print(phone.dump());
                    break;
                default:
                    System.out.println("unknown step: " + cmd);
            }
            System.out.println(phone.screen());
        }
        server.stop();
    }
}
