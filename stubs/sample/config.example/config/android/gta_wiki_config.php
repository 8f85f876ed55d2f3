{
 "update": {
  "title": "New version",
  "message": "A new version of the app is out.",
  "version": "1.0",
  "url": "",
  "force": false
 },
 "max": {
  "banner": 3,
  "full": 4,
  "event": 3
 },
 "ads": [
  {
   "name": "facebook",
   "banner": 0,
   "full": 0
  },
  {
   "name": "admob",
   "banner": 1,
   "full": 1
  },
  {
   "name": "appnext",
   "banner": 2,
   "full": 3
  },
  {
   "name": "startapp",
   "banner": -1,
   "full": 2
  }
 ],
 "more_app": [
  {
   "name": "Atlas Maps",
   "url": "market://details?id=com.example.atlas",
   "icon": "atlas.png",
   "detail": "City maps",
   "enable": true
  },
  {
   "name": "Racer Pro",
   "url": "market://details?id=com.example.racer",
   "icon": "racer.png",
   "enable": false
  }
 ]
}
