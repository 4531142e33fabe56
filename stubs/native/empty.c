/* Stand-in for the engine's other native libraries (dcn_encypt, edittextutil, entryex): empty, only loaded. */
