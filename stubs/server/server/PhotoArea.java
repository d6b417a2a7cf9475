package server;

import java.nio.file.Files;

/**
 * The photo endpoint: every coach, student and school photo is the plain placeholder image kept
 * beside the server (placeholder.png).
 */
final class PhotoArea implements DscpsServer.Area {

    @Override
    public void register(DscpsServer server) {
        server.plain("/dsBuBsMobil/getCoachImgMobile", call -> {
            call.contentType = "image/png";
            return Files.readAllBytes(DscpsServer.DIR.resolve("placeholder.png"));
        });
        server.plain("/dsBuBsStudent/getStudentImg", call -> { call.contentType = "image/png"; return Files.readAllBytes(DscpsServer.DIR.resolve("placeholder.png")); });
    }
}
