-- Two favourite names per language, so the favourites tab lists more than one row on a fresh install.
INSERT INTO favoriler (yazi_id, dil) VALUES (5005, '_en'), (5010, '_en'), (5005, '_tr'), (5010, '_tr'), (5005, '_de'), (5010, '_de');
