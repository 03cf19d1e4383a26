// Stand-in for the Tambola app's game server, for local runs only.
// Everything is kept in memory and lost on restart; this is NOT the real server.
// It answers from what it is sent: sign-up/login, tickets, marking, claims,
// history over REST, and the number draw over socket.io (EIO3 for the app's Java client).
const http = require('http');
const crypto = require('crypto');
const { Server } = require('socket.io');

const PORT = Number(process.env.PORT) || 3000;
const INTERVAL = Number(process.env.DRAW_INTERVAL_MS) || 3000;
const PRIZES = ['earlyFive', 'topLine', 'middleLine', 'bottomLine', 'fourCorners', 'fullHouse'];

const users = [];              // {userName, email, mobileNumber, password}
const tokens = new Map();      // accessToken -> user
const sessions = new Map();    // socketSession -> user
const games = [];              // every game, oldest first; the last one may be running
let game = null;               // the latest game (running or just closed)
let gameCount = 0;
let ticketCount = 100;
let drawTimer = null;

const log = (...a) => console.log(new Date().toISOString(), ...a);
const rid = (n = 16) => crypto.randomBytes(n).toString('hex');
const running = () => (game && game.running ? game : null);

// ---------- tickets ----------
function shuffle(a) {
  for (let i = a.length - 1; i > 0; i--) {
    const j = Math.floor(Math.random() * (i + 1));
    [a[i], a[j]] = [a[j], a[i]];
  }
  return a;
}

function makeTicket(owner) {
  let rows;
  do { // five columns a row; every column used at least once
    rows = [0, 1, 2].map(() => shuffle([...Array(9).keys()]).slice(0, 5));
  } while (new Set(rows.flat()).size < 9);
  const grid = rows.map(() => Array(9).fill('0'));
  for (let c = 0; c < 9; c++) {
    const lo = c === 0 ? 1 : c * 10, hi = c === 8 ? 90 : c * 10 + 9;
    const usedRows = [0, 1, 2].filter((r) => rows[r].includes(c));
    const range = [];
    for (let n = lo; n <= hi; n++) range.push(n);
    const picked = shuffle(range).slice(0, usedRows.length).sort((a, b) => a - b);
    usedRows.forEach((r, i) => { grid[r][c] = String(picked[i]); });
  }
  return {
    ticketId: rid(8), ticketNumber: 'T' + ++ticketCount,
    r1: grid[0], r2: grid[1], r3: grid[2],
    owner, marked: [], bogey: false,
  };
}

const nums = (row) => row.filter((n) => n !== '0');
function claimComplete(t, prize) {
  const m = new Set(t.marked);
  const all = (list) => list.every((n) => m.has(n));
  const ends = (row) => { const r = nums(row); return [r[0], r[r.length - 1]]; };
  switch (prize) {
    case 'earlyFive': return m.size >= 5;
    case 'topLine': return all(nums(t.r1));
    case 'middleLine': return all(nums(t.r2));
    case 'bottomLine': return all(nums(t.r3));
    case 'fourCorners': return all([...ends(t.r1), ...ends(t.r3)]);
    case 'fullHouse': return all([...nums(t.r1), ...nums(t.r2), ...nums(t.r3)]);
  }
  return false;
}

// ---------- game loop ----------
function startGame() {
  game = { gameId: rid(12), gameNumber: String(++gameCount), drawn: [], tickets: [], winners: {}, running: true };
  games.push(game);
  log(`game ${game.gameNumber} started (${game.gameId})`);
  emitAll('game_start', { runningFlag: 'true', gameId: game.gameId });
  drawTimer = setInterval(drawNumber, INTERVAL);
}

function drawNumber() {
  if (game.drawn.length >= 90) return closeGame(); // one interval after the 90th draw, so it can still be marked/claimed
  const left = [];
  for (let n = 1; n <= 90; n++) if (!game.drawn.includes(String(n))) left.push(n);
  const n = String(left[Math.floor(Math.random() * left.length)]);
  game.drawn.push(n);
  emitAll('game_number_drawn', { drawNumber: n, gameId: game.gameId });
}

function closeGame() {
  if (!game.running) return;
  clearInterval(drawTimer);
  game.running = false;
  emitAll('game_close', { runningFlag: 'false', gameId: game.gameId });
  setTimeout(startGame, INTERVAL);
}

// ---------- REST ----------
function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json', 'Access-Control-Allow-Origin': '*' });
  res.end(JSON.stringify(body));
}

function authUser(req) {
  const m = /^Bearer\s+(.+)$/i.exec(req.headers.authorization || '');
  return m ? tokens.get(m[1].trim()) : undefined;
}

// forGame: every winner, for the dashboard; else the history of one player: only the prizes that user's tickets won.
function winningHistory(g, forGame, user) {
  const out = {};
  for (const p of PRIZES) {
    const w = g.winners[p];
    if (!w || (!forGame && w.owner !== user)) out[p] = { flag: false };
    else if (forGame) out[p] = { flag: true, gameTicket: { ticketNumber: w.ticketNumber }, user: { name: w.name } };
    else out[p] = { flag: true, ticket: { ticketNumber: w.ticketNumber } };
  }
  return out;
}

const routes = {
  'POST /api/signup': (b) => {
    const { userName, email, password } = b;
    const mobileNumber = Number(b.mobileNumber);
    if (!userName || !email || !password || b.mobileNumber === undefined || b.mobileNumber === '' || !Number.isFinite(mobileNumber))
      return [400, { message: 'userName, email, mobileNumber (a number) and password are required' }];
    if (users.some((u) => u.mobileNumber === mobileNumber || u.email.toLowerCase() === String(email).toLowerCase()))
      return [409, { message: 'Mobile number or e-mail already registered' }];
    users.push({ userName: String(userName), email: String(email), mobileNumber, password: String(password) });
    return [200, { message: 'Account created, please log in' }];
  },

  'POST /api/login': (b) => {
    const name = String(b.username ?? '').trim().toLowerCase();
    const user = users.find((u) => (String(u.mobileNumber) === name || u.email.toLowerCase() === name) && u.password === String(b.password ?? ''));
    if (!name || !user) return [403, { message: 'Invalid credentials' }];
    const accessToken = rid(), socketSession = rid(12);
    tokens.set(accessToken, user);
    sessions.set(socketSession, user);
    return [200, {
      accessToken, refreshToken: rid(), expiresIn: 86400, tokenType: 'bearer', socketSession,
      userName: user.userName, userEmail: user.email, userMobileNumber: user.mobileNumber, message: 'Login successful',
    }];
  },

  'POST /api/forgot-password': (b) => {
    const email = String(b.email ?? '').toLowerCase();
    const user = users.find((u) => u.email.toLowerCase() === email);
    if (!email || !user) return [400, { message: 'E-mail not registered' }];
    return [200, { message: `A password reset link has been sent to ${user.email}` }];
  },

  'POST /api/game/tickets': (b, user) => {
    const n = Number(b.numberOfTickets);
    if (!Number.isInteger(n) || n < 1 || n > 4) return [400, { message: 'numberOfTickets must be 1 to 4' }];
    const g = running();
    if (!g) return [400, { message: 'No game is running' }];
    if (g.tickets.some((t) => t.owner === user)) return [409, { message: 'You already hold tickets in this game' }];
    for (let i = 0; i < n; i++) g.tickets.push(makeTicket(user));
    return [200, { responseString: { gameId: g.gameId } }];
  },

  'GET /api/game': (b, user) => {
    const g = running();
    const mine = g ? g.tickets.filter((t) => t.owner === user) : [];
    if (!mine.length) return [400, { message: 'You have no tickets in the running game' }];
    return [200, { responseString: {
      gameId: g.gameId, gameNumber: g.gameNumber, drawNumbers: g.drawn,
      tickets: mine.map((t) => ({ ticketId: t.ticketId, ticketNumber: t.ticketNumber, r1: t.r1, r2: t.r2, r3: t.r3, markedNumbers: t.marked, bogieFlag: t.bogey })),
      winningHistory: winningHistory(g, true),
    } }];
  },

  'POST /api/game/numbers': (b, user) => {
    const g = running();
    const t = g && g.tickets.find((x) => x.ticketId === b.ticketId && x.owner === user);
    if (!t) return [400, { message: 'Ticket not found in the running game' }];
    const n = String(Number(b.markedNumbers));
    if (t.marked.includes(n)) return [400, { message: 'Number already inserted' }];
    if (!g.drawn.includes(n)) return [400, { message: 'Number not drawn yet' }];
    if (![...t.r1, ...t.r2, ...t.r3].includes(n)) return [400, { message: 'Number not on this ticket' }];
    t.marked.push(n);
    return [200, { message: 'Number marked' }];
  },

  'POST /api/game/claims': (b, user) => {
    const g = running();
    const t = g && g.tickets.find((x) => x.ticketId === b.ticketId && x.owner === user);
    if (!t) return [400, { message: 'Ticket not found in the running game' }];
    const prize = b.divident;
    if (!PRIZES.includes(prize)) return [400, { message: `divident must be one of ${PRIZES.join(', ')}` }];
    if (g.winners[prize]) return [400, { message: `${prize} already claimed`, bogeyFlag: false }];
    if (t.bogey || !claimComplete(t, prize)) {
      t.bogey = true;
      return [400, { message: 'Bogey! This claim is not valid', bogeyFlag: true, ticketId: t.ticketId }];
    }
    g.winners[prize] = { name: user.userName, ticketNumber: t.ticketNumber, owner: user };
    emitRoom(g.gameId, 'game_claimed', { responseString: { playerName: user.userName, playerFlag: prize, playerGameTicket: t.ticketNumber } });
    if (prize === 'fullHouse') closeGame();
    return [200, { message: 'Congratulations!', responseData: { flagName: prize, userName: user.userName, userTicket: t.ticketNumber } }];
  },

  'GET /api/history': (b, user) => {
    const data = games.filter((g) => !g.running && g.tickets.some((t) => t.owner === user)).reverse().map((g) => ({
      gameNumber: g.gameNumber,
      gameTicket: g.tickets.filter((t) => t.owner === user).length,
      winningHistory: winningHistory(g, false, user),
    }));
    if (!data.length) return [400, { message: 'No games played yet' }];
    return [200, { data }];
  },
};
const PUBLIC = new Set(['POST /api/signup', 'POST /api/login', 'POST /api/forgot-password']);

const server = http.createServer((req, res) => {
  let raw = '';
  req.on('data', (c) => { raw += c; });
  req.on('end', () => {
    const key = `${req.method} ${req.url.split('?')[0].replace(/\/+$/, '')}`;
    let status, body;
    if (req.method === 'OPTIONS') {
      res.writeHead(204, { 'Access-Control-Allow-Origin': '*', 'Access-Control-Allow-Headers': '*', 'Access-Control-Allow-Methods': 'GET, POST, OPTIONS' });
      log(`${req.method} ${req.url} -> 204`);
      return res.end();
    }
    let data = {};
    try { data = raw.trim() ? JSON.parse(raw) : {}; } catch { data = null; }
    const user = authUser(req);
    if (!routes[key]) [status, body] = [404, { message: `Not found: ${req.method} ${req.url}` }];
    else if (!PUBLIC.has(key) && !user) [status, body] = [403, { message: 'Unauthorized' }];
    else if (data === null || typeof data !== 'object') [status, body] = [400, { message: 'Body must be a JSON object' }];
    else {
      try { [status, body] = routes[key](data, user); } catch (e) { [status, body] = [500, { message: e.message }]; }
    }
    log(`${req.method} ${req.url}${user ? ' [' + user.userName + ']' : ''} -> ${status} ${body.message || ''}`);
    send(res, status, body);
  });
});

// ---------- socket.io ----------
const io = new Server(server, { allowEIO3: true, cors: { origin: '*' } });

function emitAll(event, payload) {
  log(`emit ${event} to all ${JSON.stringify(payload)}`);
  io.emit(event, payload);
}
function emitRoom(room, event, payload) {
  log(`emit ${event} to room ${room} ${JSON.stringify(payload)}`);
  io.to(room).emit(event, payload);
}
const parse = (d) => { if (typeof d === 'string') { try { return JSON.parse(d); } catch { return {}; } } return d || {}; };

io.on('connection', (socket) => {
  const user = sessions.get(socket.handshake.query.socketSession);
  const g = running();
  const joined = !!(g && user && g.tickets.some((t) => t.owner === user));
  if (joined) socket.join(g.gameId);
  log(`socket ${socket.id} connected [${user ? user.userName : 'unknown session'}]${joined ? ' joined ' + g.gameId : ''}`);
  const status = { runningFlag: g ? 'true' : 'false', gameId: game ? game.gameId : '' };
  log(`emit game_status to ${socket.id} ${JSON.stringify(status)}`);
  socket.emit('game_status', status);

  socket.on('join_game', (d) => {
    const { gameId } = parse(d);
    if (gameId) socket.join(String(gameId));
    log(`socket ${socket.id} join_game ${gameId}`);
  });
  socket.on('leave_room', (d) => {
    const { gameId, manuallyFlag } = parse(d);
    if (gameId) socket.leave(String(gameId));
    log(`socket ${socket.id} leave_room ${gameId} manuallyFlag=${manuallyFlag}`);
  });
  socket.on('disconnect', (reason) => log(`socket ${socket.id} disconnected (${reason})`));
});

server.listen(PORT, () => {
  log(`Tambola stand-in game server on port ${PORT}, drawing every ${INTERVAL} ms`);
  startGame();
});
