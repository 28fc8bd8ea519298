package com.cyrotec.app.host.server;

/** The server stand-in's paths, one group of routes per part of the plug-in. */
final class Routes {
    private Routes() {
    }

    static void register(SupplyServer server) {
        HallRoutes.register(server);
        AgriRoutes.register(server);
        MySupplyRoutes.register(server);
        PublishRoutes.register(server);
        FeedRoutes.register(server);
        DetailRoutes.register(server);
        SearchRoutes.register(server);
        SampleRoutes.register(server);
        CategoryHallRoutes.register(server);
    }
}
